package app.inapp.html

/** The log lines of [engine]'s web view creation: kind 4 before it, any other kind its failure. */
class HtmlViewEngineLogMessage(val engine: HtmlViewEngine, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "InApp_11.2.0_HtmlViewEngine createWebView() : will create web view for campaign: ${engine.payload.campaignId}"
        else -> "InApp_11.2.0_HtmlViewEngine createWebView() : could not create web view for campaign: ${engine.payload.campaignId}"
    }
}
