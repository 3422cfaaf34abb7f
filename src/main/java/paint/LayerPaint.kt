package paint

/**
 * The paint a painter draws an offscreen layer with.
 */
class LayerPaint
