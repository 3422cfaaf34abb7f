package emoji

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.firestore.proto.SdkUtils
import java.util.concurrent.Executor
import transport.ResponseFrame

/**
 * Loads the emoji font that the device's font provider serves ([config]) into emoji2's EmojiCompat,
 * on [executor] when one is set (under [lock]), and tells the callback how it ended.
 */
class FontMetadataLoader(private val config: FontRequestEmojiCompatConfig) : MetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    override fun initialize(r: SdkUtils) {
        synchronized(lock) { executor?.let { config.setLoadingExecutor(it) } }
        config.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() = r.onResponse(ResponseFrame())

            override fun onFailed(throwable: Throwable?) =
                r.onFailure(throwable ?: IllegalStateException("EmojiCompat font load failed"))
        })
        EmojiCompat.init(config)
    }
}
