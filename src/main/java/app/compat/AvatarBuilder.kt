package app.compat

/** The builder of an avatar's rendering, a state's builder ([builders.StateBuilder]) under this name. */
typealias AvatarBuilder = builders.StateBuilder
