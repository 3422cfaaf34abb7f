package campaign

/**
 * A batch of campaign state changes from UpdateCampaignState's update(): the state updates as they
 * are logged (their text).
 */
class CampaignStateUpdate(@JvmField val stateUpdates: Any?)
