package guideapi

/** The help center's search service, made by the guide kit's Retrofit. */
interface GuideStore
