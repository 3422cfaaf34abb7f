package player

/** A target of the player's messages: media3's PlayerMessage.Target. */
typealias PlayerMessageTarget = androidx.media3.exoplayer.PlayerMessage.Target
