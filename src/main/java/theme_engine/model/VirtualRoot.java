package theme_engine.model;

/**
 * The unnamed model that holds a document's top-level models while it is parsed.
 */
public class VirtualRoot extends Model {
}
