/*
 * Describes the device's carrier, screen density and size, advertising id, limited-ad-tracking
 * flag and Android id, with equality, hashing and string form written by hand. Equality compares
 * only the constructor fields, while hashCode and toString also mix in OS version, device, model,
 * product and manufacturer read from android.os.Build, which are fixed for the running device.
 */
package app.models.serializers

import android.os.Build

data class DeviceInfo(
    val osApiLevel: Int,
    val carrier: String?,
    val densityDpi: Int?,
    val width: Int?,
    val height: Int?,
    val gaid: String?,
    val isLimitedAdTracking: Int?,
    val androidId: String?
) {
    // OS version, device name, model, product and manufacturer are read from Build on every call,
    // so they are always equal between two instances.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        if (osApiLevel != other.osApiLevel) return false
        if (carrier != other.carrier) return false
        if (densityDpi != other.densityDpi) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (gaid != other.gaid) return false
        if (isLimitedAdTracking != other.isLimitedAdTracking) return false
        if (androidId != other.androidId) return false

        return true
    }

    /**
     * Standard 31-multiplier chain seeded with the OS release string; a null field adds 0, so two
     * instances with equal fields on the same device hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        var result = Build.VERSION.RELEASE.hashCode()
        result = 31 * result + osApiLevel
        result = 31 * result + Build.DEVICE.hashCode()
        result = 31 * result + Build.MODEL.hashCode()
        result = 31 * result + Build.PRODUCT.hashCode()
        result = 31 * result + Build.MANUFACTURER.hashCode()
        result = 31 * result + (carrier?.hashCode() ?: 0)
        result = 31 * result + (densityDpi?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (gaid?.hashCode() ?: 0)
        result = 31 * result + (isLimitedAdTracking?.hashCode() ?: 0)
        result = 31 * result + (androidId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints Build values as if they were fields, so the text differs between devices even when
     * the constructor values are equal.
     */
    override fun toString(): String {
        return "DeviceInfo(osVersion=${Build.VERSION.RELEASE}, osApiLevel=$osApiLevel, name=${Build.DEVICE}, model=${Build.MODEL}, " +
                "product=${Build.PRODUCT}, manufacturer=${Build.MANUFACTURER}, carrier=$carrier, densityDpi=$densityDpi, width=$width, height=$height, " +
                "gaid=$gaid, isLimitedAdTracking=$isLimitedAdTracking, androidId=$androidId)"
    }
}
