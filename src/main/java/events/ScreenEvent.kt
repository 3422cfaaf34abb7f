package events

/**
 * An event that a screen hands up to whoever hosts it. The conversation screen's passthrough
 * (RenderingPassthrough kind 1) takes these and does nothing with them.
 */
interface ScreenEvent
