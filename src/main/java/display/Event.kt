package display

import callback.CampaignCallbackHolder

/** A test campaign to show, with the campaign it is about. */
class Event(val callbackHolder: CampaignCallbackHolder)
