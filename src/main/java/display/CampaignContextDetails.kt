package display

import callback.CampaignCallbackHolder

/** The campaign of an in-app callback and the account it belongs to. */
data class CampaignContextDetails(val campaign: CampaignCallbackHolder, val accountMeta: Any?)
