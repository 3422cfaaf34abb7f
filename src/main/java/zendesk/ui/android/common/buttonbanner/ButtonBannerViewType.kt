package zendesk.ui.android.common.buttonbanner

/** What a button banner stands for: the way to the newest messages, or a failure to report. */
enum class ButtonBannerViewType {
    SEE_LATEST,
    FAILED_BANNER,
}
