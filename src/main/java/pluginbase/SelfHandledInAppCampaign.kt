package pluginbase

/** What the app reports about a self-handled campaign, under the name the plugin helper's log line uses. */
typealias SelfHandledInAppCampaign = payload.SelfHandledInAppCampaign
