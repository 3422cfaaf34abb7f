package app.inapp.model

/** A self-handled in-app's payload, under the name these callers use. */
typealias CampaignSelfHandled = inapp.model.SelfHandledPayload
