package avatar

import app.avatar.AvatarImageState

/**
 * The rendering an avatar view draws: its current state.
 */
class AvatarImageRendering(val state: AvatarImageState = AvatarImageState())
