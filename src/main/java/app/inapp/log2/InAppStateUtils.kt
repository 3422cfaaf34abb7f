package app.inapp.log2

/** The in-app campaign helpers, under the name these callers use. */
typealias InAppStateUtils = CampaignUtils
