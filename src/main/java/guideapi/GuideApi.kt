package guideapi

/** The help center's article service, made by the guide kit's Retrofit. */
interface GuideApi
