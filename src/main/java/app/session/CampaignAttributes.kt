package app.session

/** The session's campaign attributes under the name the session code uses. */
typealias CampaignAttributes = app.attribution.CampaignAttributes
