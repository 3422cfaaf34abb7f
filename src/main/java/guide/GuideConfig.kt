package guide

/** The guide kit's settings: the help center's [baseUrl] and the integration's guide setting. */
class GuideConfig(@JvmField val baseUrl: String, @JvmField val guideSetting: String?)
