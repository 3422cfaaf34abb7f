package exotext

import com.google.android.exoplayer2.text.CueGroup

/** The cues the older player shows now, as its listeners are told them. */
class TextUpdate(@JvmField val cues: CueGroup)
