package app.inapp.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import app.campaign2.CampaignData
import app.dispatch3.DataCenter
import app.inapp.html.web.HtmlJavaScriptInterface
import app.inapp.log2.InAppStateManager
import app.inapp2.HtmlInAppConfigMeta
import app.sdk.SdkComponents
import com.moengage.inapp.internal.model.enums.InAppType
import inapp.model.Campaign
import inapp.model.HtmlCampaignPayload
import inapp.model.HtmlMeta
import instance.AppConfig
import io.flutter.plugins.firebase.core.TaskRunnable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InAppViewsTest {
    private val sdk = SdkComponents(AppConfig("v1", false), app.sdkinit.SdkConfig("v1", DataCenter("dc1")))
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        InAppStateManager.currentActivityRef = WeakReference(it)
    }

    private fun campaign(id: String, type: InAppType) =
        Campaign(id, "Offer", "POP_UP", setOf(1), type, CampaignData(id, JSONObject(), HashMap<Any, Any>()))

    private fun save(name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun anHtmlCampaignIsShownInAWebViewWhosePageCanCloseIt() {
        val html = """<html><body style="background:#fde"><h1>Spring offer</h1><button onclick="moengageInternal.dismiss()">Close</button></body></html>"""
        val payload = HtmlCampaignPayload(campaign("c-html", InAppType.HTML), HtmlMeta(), html)
        TaskRunnable(activity, sdk, HtmlInAppConfigMeta("v1", payload, 20001), 14).run()
        ShadowLooper.idleMainLooper()
        val inApp = activity.window.decorView.rootView.findViewById<View>(20001)
        val webView = (inApp as android.view.ViewGroup).getChildAt(0) as WebView
        assertEquals(html, shadowOf(webView).lastLoadDataWithBaseURL.data)
        save("inapp-html")
        val bridge = shadowOf(webView).getJavascriptInterface("moengageInternal") as HtmlJavaScriptInterface
        assertSame(payload, bridge.payload)
        bridge.dismiss()
        ShadowLooper.idleMainLooper()
        assertNull(activity.window.decorView.rootView.findViewById<View>(20001))
    }
}
