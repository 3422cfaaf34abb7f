package events

/**
 * A one-off effect that a screen asks for. The conversation screen's passthrough
 * (RenderingPassthrough kind 2) takes these and does nothing with them.
 */
interface ScreenEffect
