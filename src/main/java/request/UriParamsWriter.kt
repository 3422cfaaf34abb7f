package request

import android.net.Uri

import androidx.compose.ui.node.P_2

import app.sdk.SdkComponents

import com.moengage.core.internal.model.DeviceType

import moe.welrolor.PlatformInfo

/**
 * A utility class for writing OS and other required params into Builder (request creator)
 */
class UriParamsWriter(val sdkInstance: SdkComponents, private val extras: Map<String, Any>?) {
    /** [kind] tells the writer's users apart (core, in-app, campaigns); every one writes the same params. */
    constructor(sdkInstance: SdkComponents, extras: Map<String, Any>?, kind: Int) : this(sdkInstance, extras)


    fun appendDeviceType(builder: Uri.Builder, type: DeviceType) {
        // TV device type is never written to the URL; every other type is appended under
        // device_type.
        if (type != DeviceType.TV) {
            sdkInstance.logger.log {
                "Request_UriParamsWriter: Appending DeviceType: $type into request URL"
            }
            builder.appendQueryParameter(DEVICE_TYPE, type.toString())
        }
    }

    fun appendOsType(builder: Uri.Builder, holder: P_2) {
        // Throws ClassCastException when holder.e is not a PlatformInfo.
        val platformInfo = holder.e as PlatformInfo
        // A null osType leaves the builder untouched and logs nothing.
        val osType = platformInfo.osType?: return

            sdkInstance.logger.log {
                "Request_UriParamsWriter : Appending OsType: $osType into request URL"
            }
        builder.appendQueryParameter(OS_TYPE, (holder.e as PlatformInfo).osType)
    }

    private companion object {
        const val OS_TYPE = "moe_os_type"
        const val DEVICE_TYPE = "device_type"
    }

}
