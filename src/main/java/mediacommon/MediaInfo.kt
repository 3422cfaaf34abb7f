package mediacommon

/** What is known of the playing media: its title and artist, when given. */
class MediaInfo(@JvmField val title: CharSequence? = null, @JvmField val artist: CharSequence? = null)
