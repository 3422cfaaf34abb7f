package storage

/** The config of a stored push campaign: the time it was sent, which orders campaigns of one notification id. */
class CampaignConfig(@JvmField val sentTime: Long = 0L)
