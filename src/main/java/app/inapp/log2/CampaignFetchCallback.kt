package app.inapp.log2

/** Hears of the in-app campaigns fetched for the app, with the error when there are none. */
fun interface CampaignFetchCallback {
    fun onCampaignsAvailable(campaigns: List<Any?>, error: Throwable?)
}
