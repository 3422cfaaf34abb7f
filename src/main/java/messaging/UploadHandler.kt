package messaging

/** The messaging settings that the guide and analytics kits are set up from: each kit's setting. */
class UploadHandler(@JvmField val guideSetting: String?, @JvmField val analyticsSetting: String?)
