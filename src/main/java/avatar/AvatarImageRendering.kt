package avatar

import app.avatar.AvatarImageState
import builders.StateBuilder

/**
 * The rendering an avatar view draws: its current state.
 */
class AvatarImageRendering(val state: AvatarImageState = AvatarImageState()) {
    constructor(builder: StateBuilder) : this(builder.state as AvatarImageState)
}
