package app.events4

/** The dispatcher that a sent message's tap goes to, under the name the cell renderer uses. */
typealias CampaignStore = ActionDispatcher
