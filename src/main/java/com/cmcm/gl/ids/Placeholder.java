/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package com.cmcm.gl.ids;

public final class Placeholder {
}
