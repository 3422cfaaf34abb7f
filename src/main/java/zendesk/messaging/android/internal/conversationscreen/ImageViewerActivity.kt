/*
 * Shows one conversation image full size, built in code rather than from a layout: a black frame
 * holding the image, an error text on top of it that starts hidden, and a close button in the top
 * end corner. onCreate reads the image uri, the credentials and the fullscreen flag from the
 * intent's extras, then loads the bitmap in the activity's lifecycle scope. The blocking load runs
 * on the IO dispatcher, and the result is shown back on the main thread. Any load that fails or
 * returns nothing shows the error text in place of the image.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Shows one image of a conversation on black, fetched with the conversation's credentials, with a
 * close button. The intent carries the image's uri, the credentials and the fullscreen flag.
 */
class ImageViewerActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before the load coroutine starts, so the coroutine always finds both
     * views set.
     */
    private lateinit var imageView: ImageView
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        errorView = TextView(this).apply {
            text = "The image could not be loaded."
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            visibility = TextView.GONE
        }
        // Both views fill the frame; errorView is added second, so it draws over the empty image
        // when shown.
        root.addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Built once; each click on the button runs this same action.
        val closeAction = ImageViewerBackAction(this, 0)
        root.addView(
            Button(this).apply {
                text = "Close"
                setOnClickListener { closeAction.invoke() }
            },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        )
        setContentView(root)
        // Hides the status and navigation bars; a swipe shows them for a short time, and the
        // content is laid out behind them.
        if (intent.fullscreen) {
            WindowInsetsControllerCompat(window, root).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // A missing uri skips the load, so the bitmap is null and the error text shows.
        val uri = intent.uri
        val credentials = intent.credentials
        lifecycleScope.launch {
            // The fetch and decode block, so they run off the main thread; lifecycleScope cancels
            // this coroutine when the activity is destroyed.
            val bitmap = uri?.let { withContext(Dispatchers.IO) { load(it, credentials) } }
            if (bitmap != null) imageView.setImageBitmap(bitmap) else errorView.visibility = TextView.VISIBLE
        }
    }

    // Web images are fetched with the credentials as Authorization header, over https only;
    // content and file uris are read from the device.
    private fun load(uri: String, credentials: String?): Bitmap? = try {
        val parsed = Uri.parse(uri)
        if (parsed.scheme == "http" || parsed.scheme == "https") {
            val request = Request.Builder().url(uri).apply {
                // Over plain http the request goes out without the Authorization header, even when
                // credentials are set.
                if (credentials != null && parsed.scheme == "https") header("Authorization", credentials)
            }.build()
            // use closes the response; a non-2xx status gives a null body here, and BitmapFactory
            // returns null for bytes it cannot decode.
            client.newCall(request).execute().use { response ->
                response.body?.takeIf { response.isSuccessful }?.byteStream()?.use { BitmapFactory.decodeStream(it) }
            }
        } else {
            // content and file uris go through the resolver; a null stream gives a null bitmap.
            contentResolver.openInputStream(parsed)?.use { BitmapFactory.decodeStream(it) }
        }
    } catch (e: IOException) {
        // Each caught failure (I/O, a url OkHttp rejects, a denied content uri) returns null,
        // which shows the error text.
        null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: SecurityException) {
        null
    }

    private companion object {
        /**
         * One client shared by every viewer instance, so connections and threads are reused across
         * images.
         */
        val client = OkHttpClient()
    }
}
