package common

/** The in-app file manager, as its log messages name it (type only). */
class CampaignCallbackHolder
