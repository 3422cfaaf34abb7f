package app.campaign2

import moe.welrolor.FailureReason

/** The reason an in-app show request reports when the campaign's view can't be added (none of the network reasons). */
val CampaignFailureReason: FailureReason get() = FailureReason.OTHER
