/*
 * Reads the device's advertising ID through Google Play Services and wraps it in an
 * AdvertisingIdInfo, turning a missing ID and every failure into null.
 * AdvertisingIdClient.getAdvertisingIdInfo blocks, so call this off the main thread.
 */
package app.advertising

import android.content.Context
import app.media.SdkFacade
import app.sdk.AdvertisingIdInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

abstract class AdvertisingIdProvider {
    companion object {
        @JvmStatic
        fun fetchAdvertisingId(context: Context): AdvertisingIdInfo? {
            // Every Throwable is caught below, so callers only ever see a value or null, never an
            // exception.
            return try {
                val payload = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val advertisingId = payload.id
                // A null or empty ID yields null without logging anything.
                if (!advertisingId.isNullOrEmpty()) {
                    AdvertisingIdInfo(
                        advertisingId,
                        if (payload.isLimitAdTrackingEnabled) 1 else 0,
                        3
                    )
                } else null
            } catch (e: GooglePlayServicesNotAvailableException) {
                SdkFacade.log(1, null, null, { "GooglePlayServicesNotAvailableException: play services are not available" }, 6)
                null
            } catch (e: GooglePlayServicesRepairableException) {
                SdkFacade.log(1, null, null, { "GooglePlayServicesRepairableException: Google Play Services is not available" }, 6)
                null
            } catch (e: Throwable) {
                // Unlike the two Play Services cases above, this branch passes the exception
                // itself to the log call.
                SdkFacade.log(1, e, null, { "failed to get ad info" }, 4)
                null
            }
        }
    }
}
