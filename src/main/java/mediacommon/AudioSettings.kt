package mediacommon

/** How the player's audio is used: its content type, flags and usage (as android.media.AudioAttributes names them). */
class AudioSettings(@JvmField val contentType: Int = 0, @JvmField val flags: Int = 0, @JvmField val usage: Int = 1)
