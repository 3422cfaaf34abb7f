package campaign

/** A value a caller hands over; here the log tag of the part that logs. */
class CampaignCallbackHolder(@JvmField val value: Any?)
