package inappstate

/** A request to record a state change (such as SHOWN) for one campaign. */
class StateUpdateRequest(@JvmField val campaignId: String)
