package app.player

/** Listens to the player (a marker). */
interface PlayerListener
