package app.message.model

import androidx.annotation.ColorInt

/**
 * Colours of the messaging screens. Cells, dividers, receipts, banners and the article viewer read
 * them when they render; DEFAULT is the theme used until the integrator's settings arrive.
 */
data class MessagingTheme(
    @JvmField @ColorInt val primaryColor: Int,
    @JvmField @ColorInt val onPrimaryColor: Int,
    @JvmField @ColorInt val actionColor: Int,
    @JvmField @ColorInt val backgroundColor: Int,
    @JvmField @ColorInt val onBackgroundColor: Int,
    @JvmField @ColorInt val foregroundColor: Int,
    @JvmField @ColorInt val elevatedColor: Int,
    @JvmField @ColorInt val baseTextColor: Int,
    @JvmField @ColorInt val errorColor: Int,
    @JvmField @ColorInt val inboundColor: Int,
    @JvmField @ColorInt val outboundColor: Int,
    @JvmField @ColorInt val newMessagesDividerColor: Int,
    @JvmField @ColorInt val historyDividerColor: Int,
    @JvmField @ColorInt val onElevatedColor: Int = 0xFF2F3941.toInt(),
    @JvmField @ColorInt val dangerColor: Int = 0xFFCC3340.toInt(),
    @JvmField @ColorInt val onDangerColor: Int = 0xFFFFFFFF.toInt(),
    @JvmField @ColorInt val successColor: Int = 0xFF038153.toInt(),
    @JvmField @ColorInt val accentColor: Int = 0xFF1F73B7.toInt(),
    @JvmField @ColorInt val onErrorColor: Int = 0xFFFFFFFF.toInt(),
    /** The text on the user's message bubbles ([outboundColor]). */
    @JvmField @ColorInt val onMessageColor: Int = 0xFFFFFFFF.toInt(),
    /** The text on action buttons ([actionColor]): quick replies, a carousel's buttons, a form's submit. */
    @JvmField @ColorInt val onActionColor: Int = 0xFFFFFFFF.toInt(),
) {
    /** The colour of text and icons on [primaryColor] (the header's title and back button). */
    @get:ColorInt
    val secondaryColor: Int get() = onPrimaryColor

    /** The connection banner's text colour, over its [accentColor] background. */
    @get:ColorInt
    val bannerTextColor: Int get() = onPrimaryColor

    /** The connection banner's colour once connected again. */
    @get:ColorInt
    val bannerIconColor: Int get() = successColor

    companion object {
        @JvmField
        val DEFAULT = MessagingTheme(
            primaryColor = 0xFF1F73B7.toInt(),
            onPrimaryColor = 0xFFFFFFFF.toInt(),
            actionColor = 0xFF1F73B7.toInt(),
            backgroundColor = 0xFFFFFFFF.toInt(),
            onBackgroundColor = 0xFF2F3941.toInt(),
            foregroundColor = 0xFF2F3941.toInt(),
            elevatedColor = 0xFFF8F9F9.toInt(),
            baseTextColor = 0xFF2F3941.toInt(),
            errorColor = 0xFFCC3340.toInt(),
            inboundColor = 0xFFE9EBED.toInt(),
            outboundColor = 0xFF1F73B7.toInt(),
            newMessagesDividerColor = 0xFFCC3340.toInt(),
            historyDividerColor = 0xFF68737D.toInt(),
        )

        /** The same default, under the names the article viewer and the message log use. */
        val DEFAULT_MESSAGING_THEME: MessagingTheme get() = DEFAULT

        @JvmField
        val defaultTheme: MessagingTheme = DEFAULT
    }
}
