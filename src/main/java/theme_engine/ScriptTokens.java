/*
 * ThemeXmlParser compares tag names to SCRIPT_TYPE, GLOBAL_VAR_TYPE and FUNCTION_TYPE with equals,
 * so spelling and case in the XML must match these values exactly.
 */
package theme_engine;

/**
 * XML 脚本词法单元的名称常量定义
 */
public interface ScriptTokens {

    public static final String ALL_APPS_TYPE = "AllApps";
    public static final String APP_TYPE = "App";
    public static final String CALL_FUNC_TYPE = "CallFunc";
    public static final String CALL_METHOD_TYPE = "CallMethod";
    public static final String CAMERA_PREVIEW_TYPE = "CameraPreview";
    public static final String COMMAND_TYPE = "Command";
    /**
     * DEBUG_MODE_ON_CN and DEBUG_MODE_ON are two separate names; they differ only by the _CN
     * ending.
     */
    public static final String DEBUG_MODE_CN_TYPE = "DEBUG_MODE_ON_CN";
    public static final String DEBUG_MODE_ON_TYPE = "DEBUG_MODE_ON";
    public static final String DVALUE_INTERPOLATOR_TYPE = "DValueInterpolator";
    public static final String EFFECT_TYPE = "Effect";
    public static final String ELEMENT_EFFECT_CORE_TYPE = "ElementEffectCore";
    /**
     * ELSE, ELSEIF and ENDIF, together with IF below, are the only all-capital tag names besides
     * the debug-mode pair.
     */
    public static final String ELSE_TYPE = "ELSE";
    public static final String ELSEIF_TYPE = "ELSEIF";
    public static final String ENDIF_TYPE = "ENDIF";
    public static final String EXPERIMENT_CALL_METHOD_TYPE = "ExperimentCallMethod";
    public static final String EXPERIMENT_VAR_TYPE = "ExperimentVar";
    public static final String FLAG_TYPE = "Flag";
    public static final String FOLDER_TYPE = "Folder";
    public static final String FRAME_IMAGE_TYPE = "FrameImage";
    /**
     * A Function start tag clears the pending command list and records its action and args. Its
     * end tag registers the collected commands under the model name taken from the last Script
     * tag.
     */
    public static final String FUNCTION_TYPE = "Function";
    /**
     * A GlobalVar tag adds one variable to the script context, built from its name, type and value
     * attributes.
     */
    public static final String GLOBAL_VAR_TYPE = "GlobalVar";
    public static final String GROUP_TYPE = "Group";
    public static final String ICON_TYPE = "Icon";
    public static final String ICON_TEXT_TYPE = "IconText";
    public static final String IF_TYPE = "IF";
    public static final String IMAGE_SWITCH_TYPE = "ImageSwitch";
    public static final String IMAGE_TYPE = "Image";
    public static final String IMAGE_WIPER_TYPE = "ImageWiper";
    public static final String LIGHT_TAIL_TYPE = "LightTail";
    public static final String METHOD_TYPE = "Method";
    /**
     * Model is only a tag name here; whether a tag builds a model depends on
     * ParserConfig.getTagNames, not on this list.
     */
    public static final String MODEL_TYPE = "Model";
    public static final String OBJECT_ANIMATOR_CONTAINER_TYPE = "ObjectAnimatorContainer";
    public static final String PARALLAX_IMAGE_TYPE = "ParallaxImage";
    public static final String PARTICLE_2D_TYPE = "Particle2D";
    public static final String PARTICLE_EMITTER_TYPE = "ParticleEmitter";
    public static final String PARTICLE_LINES_TYPE = "ParticleLines";
    public static final String PARTICLE_POINT_TYPE = "ParticlePoint";
    public static final String PARTICLE_SPIRAL_TYPE = "ParticleSpiral";
    public static final String PARTICLE_TAIL_TYPE = "ParticleTail";
    public static final String PATH_TYPE = "Path";
    public static final String RETURN_TYPE = "Return";
    public static final String ROOT_GROUP_TYPE = "RootGroup";
    /**
     * A Script tag records the enclosing model's name for the functions that follow it.
     */
    public static final String SCRIPT_TYPE = "Script";
    public static final String SPHERE_TYPE = "Sphere";
    public static final String TEXT_TYPE = "Text";
    public static final String THEME_BASIC_CONFIG_TYPE = "ThemeBasicConfig";
    public static final String THEME_TYPE = "Theme";
    public static final String TIMER_TYPE = "Timer";
    public static final String TIMING_ANIMATION_TYPE = "TimingAnimation";
    public static final String VALUE_INTERPOLATOR_TYPE = "ValueInterpolator";
    /**
     * ThemeXmlParser checks for GlobalVar by name; Var is not among the names it compares
     * directly.
     */
    public static final String VAR_TYPE = "Var";
    public static final String WALLPAPER_TYPE = "Wallpaper";
    public static final String WATER_RIPPLE_TYPE = "WaterRipple";
    public static final String WAVE_INTERPOLATOR_TYPE = "WaveInterpolator";

    /**
     * ThemeXmlParser reads name, type, value, action and args as string literals equal to these
     * constants, so editing a constant here does not change what it reads.
     */
    public static final String ATTR_NAME = "name";
    public static final String ATTR_JUDGE = "judge";
    public static final String ATTR_ACTION = "action";
    public static final String ATTR_ARGS = "args";
    public static final String ATTR_ARGS_TYPE = "argsType";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_MODEL = "model";
    public static final String ATTR_MODEL_REF = "modelRef";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_METHOD = "method";
}
