package encoder

import com.bumptech.glide.load.EncodeStrategy
import java.io.File

/** Writes a decoded resource to a cache file. */
interface ResourceEncoder {
    /** Writes [data] to [file]; false when that failed. */
    fun encode(data: Any, file: File, options: Options): Boolean

    fun getEncodeStrategy(options: Options): EncodeStrategy
}
