package player

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.net.URL

/**
 * Copies the image at the input "url" (a file path or a URL) into the cache and answers its
 * "filePath"; an image that can't be read fails the work.
 */
class ThumbnailWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val url = inputData.getString("url") ?: return Result.failure()
        return try {
            val file = File(applicationContext.cacheDir, "thumbnails/${url.hashCode()}.img").apply { parentFile?.mkdirs() }
            val source = if (url.contains("://")) URL(url).openStream() else File(url).inputStream()
            source.use { input -> file.outputStream().use { input.copyTo(it) } }
            Result.success(Data.Builder().putString("filePath", file.path).build())
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
