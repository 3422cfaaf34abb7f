package download

import android.content.Context
import app.sdk.SdkComponents
import assets.CampaignFileHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Fetches an HTML in-app's asset into the campaigns' files. */
object HtmlFileDownloader {
    /**
     * Downloads [url] into [fileName] in the folder [path] of the instance's campaign files; the
     * file, or null when the server doesn't answer 200 or the download fails (a partial file is
     * removed).
     */
    fun download(context: Context, sdkInstance: SdkComponents, url: String, path: String, fileName: String): File? {
        val folder = File(CampaignFileHelper(context, sdkInstance).root, path)
        val file = File(folder, fileName)
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                sdkInstance.logger.log { "InApp_HtmlFileDownloader download() : $url answered ${connection.responseCode}" }
                null
            } else {
                folder.mkdirs()
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_HtmlFileDownloader download() : $url" }
            file.delete()
            null
        } finally {
            connection?.disconnect()
        }
    }
}
