package player

/** Holds the player that a listener reports to ([playerListener]'s [PlayerRef.a]). */
class PlayerHolder(@JvmField val playerListener: PlayerRef) {
    class PlayerRef(@JvmField val a: ExoPlayerImpl)
}
