package app.inapp.log2

/** A log text of the in-app state about a campaign's payload. */
class CampaignLogMessage(private val payload: Any?, private val kind: Int) : () -> Any {
    constructor(owner: Any?, payload: Any?, kind: Int) : this(payload, kind)

    override fun invoke(): Any = "InApp_11.2.0_InAppModuleManager addInAppToViewHierarchy() : adding $payload"
}
