package app.data

/** Where a tapped url comes from, as the SDK reports it ([zendesk.android.messaging.UrlSource]'s values). */
interface UrlSourceValue
