package storage

/** The config of a stored push campaign; the callers only name its type. */
class CampaignConfig
