/*
 * Lists the drawing tools: freehand strokes, straight lines, or four closed shapes.
 */
package com.sytetor.mobile.jwodraw.model

enum class DrawMode {
    FREEHAND,
    LINE,
    RECTANGLE,
    CIRCLE,
    TRIANGLE,
    PENTAGON
}
