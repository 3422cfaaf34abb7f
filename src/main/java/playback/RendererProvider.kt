package playback

/** Makes the player's renderers; the callers only name the type. */
interface RendererProvider
