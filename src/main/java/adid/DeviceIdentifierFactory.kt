/*
 * Supplies MediaCodec adapters, device-identifier loaders and the advertising id from one
 * context-bound object. createAdapter picks an asynchronous adapter on newer platforms or certain
 * TV devices, and a fallback factory otherwise. build picks a ContextLoader mode from
 * deviceIdType. getAdvertisingId reaches the Play services client by reflection and turns every
 * refusal or failure into null.
 */
package adid

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.billing.MediaLog
import app.billing.PlatformUtil
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import conversation.ui.AsynchronousAdapterFactory
import factories.FallbackAdapterFactory
import identity.IdProvider
import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import media.MimeTypeUtil
import java.io.IOException

internal class DeviceIdentifierFactory(
    private val context: Context?,
    private val deviceIdType: Int
) : IdProvider, CodecAdapterFactory, LoaderFactory {

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Asynchronous adapters from API 31, and from API 28 on Amazon TV devices
        if (PlatformUtil.sdkInt >= 23
            && (PlatformUtil.sdkInt >= 31
                    || (context != null && PlatformUtil.sdkInt >= 28
                    && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            val trackType = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType)
            MediaLog.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.getTrackTypeString(trackType)
            )
            return AsynchronousAdapterFactory(trackType).createAdapter(configuration)
        }
        return FallbackAdapterFactory(19).createAdapter(configuration)
    }

    fun getAdvertisingId(): String? {
        return try {
            // From API 33 the AD_ID permission is required; a null context makes the check yield
            // null, which also returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                context?.checkSelfPermission("com.google.android.gms.permission.AD_ID") != PackageManager.PERMISSION_GRANTED
            ) return null

            val info = AdvertisingIdClient::class.java
                .getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
                .invoke(null, context) ?: return null

            // A non-Boolean result counts as false, so the id is still returned.
            val util =
                AdvertisingIdClient.Info::class.java.getDeclaredMethod("isLimitAdTrackingEnabled")
                    .invoke(info) as? Boolean ?: false
            if (util) return null

            val adId = (AdvertisingIdClient.Info::class.java.getDeclaredMethod("getId")
                .invoke(info) as? String)?.trim() ?: ""

            // A missing, non-string or whitespace-only id becomes empty here and is rejected.
            if (adId.isNullOrEmpty()) return null

            // Reject ids made only of zeros
            val normalized = adId.replace("-", "").lowercase()
            if (normalized.isNotEmpty() && normalized.all { it == '0' }) null else adId
        } catch (t: Throwable) {
            null
        }
    }

    override fun build(registry: LoaderRegistry): Loader {
        // The registry is unused; type 2 selects mode 0 and every other value selects mode 2.
        return when (deviceIdType) {
            2 -> ContextLoader(context, 0)
            else -> ContextLoader(context, 2)
        }
    }
}
