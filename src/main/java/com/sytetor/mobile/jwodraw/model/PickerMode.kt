/*
 * Selects what a picker targets: nothing, the brush, or the background.
 */
package com.sytetor.mobile.jwodraw.model

enum class PickerMode { NONE, BRUSH, BACKGROUND }
