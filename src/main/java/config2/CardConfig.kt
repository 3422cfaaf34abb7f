/*
 * Holds two integer image settings, a date-format pattern and a swipe-refresh flag, each with a
 * default. The secondary constructor lets CardConfigSerializer rebuild it from a bit mask of the
 * fields it read, so any absent field gets the same default as in the primary constructor.
 */
package config2

import kotlinx.serialization.Serializable

/**
 * The defaults here are written out again in both constructors and in the serializer's encode
 * checks, so a change must be made in all of them.
 */
@Serializable(with = CardConfigSerializer::class)
public data class CardConfig(
    public val cardPlaceHolderImage: Int = -1,
    public val inboxEmptyImage: Int = -1,
    public val cardsDateFormat: String = "MMM dd, hh:mm a",
    public val isSwipeRefreshEnabled: Boolean = true
) {
    // Used by the serializer; fields whose bit is not set in seen take their defaults.
    public constructor(
        seen: Int,
        cardPlaceHolderImage: Int,
        inboxEmptyImage: Int,
        cardsDateFormat: String?,
        isSwipeRefreshEnabled: Boolean
    ) : this(
        if ((seen and 1) == 0) -1 else cardPlaceHolderImage,
        if ((seen and 2) == 0) -1 else inboxEmptyImage,
        if ((seen and 4) == 0) "MMM dd, hh:mm a" else cardsDateFormat!!,
        if ((seen and 8) == 0) true else isSwipeRefreshEnabled
    )
}
