package storage

/** The config of a stored push campaign: [sentTime] orders notifications that share an id. */
class CampaignConfig(@JvmField val sentTime: Long)
