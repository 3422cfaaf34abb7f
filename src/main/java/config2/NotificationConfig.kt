package config2

import kotlinx.serialization.Serializable

/**
 * Every field is optional; -1 means no icon or colour was set.
 */
@Serializable(with = NotificationConfigSerializer::class)
public data class NotificationConfig(
    public val smallIcon: Int = -1,
    public val largeIcon: Int = -1,
    public val notificationColor: Int = -1,
    public val isMultipleNotificationInDrawerEnabled: Boolean = false,
    public val isBuildingBackStackEnabled: Boolean = true,
    public val isLargeIconDisplayEnabled: Boolean = true,
    public val isDirectPostingForHeadsUpEnabled: Boolean = false
) {
    // Used by the serializer; fields whose bit is not set in seen take their defaults.
    public constructor(
        seen: Int,
        smallIcon: Int,
        largeIcon: Int,
        notificationColor: Int,
        isMultipleNotificationInDrawerEnabled: Boolean,
        isBuildingBackStackEnabled: Boolean,
        isLargeIconDisplayEnabled: Boolean,
        isDirectPostingForHeadsUpEnabled: Boolean
    ) : this(
        if ((seen and 1) == 0) -1 else smallIcon,
        if ((seen and 2) == 0) -1 else largeIcon,
        if ((seen and 4) == 0) -1 else notificationColor,
        if ((seen and 8) == 0) false else isMultipleNotificationInDrawerEnabled,
        if ((seen and 16) == 0) true else isBuildingBackStackEnabled,
        if ((seen and 32) == 0) true else isLargeIconDisplayEnabled,
        if ((seen and 64) == 0) false else isDirectPostingForHeadsUpEnabled
    )
}
