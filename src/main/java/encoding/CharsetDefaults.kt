package encoding

import java.nio.charset.Charset

/** The charset that texts are encoded in when none is named. */
object CharsetDefaults {
    @JvmField
    val standard: Charset = Charsets.UTF_8
}
