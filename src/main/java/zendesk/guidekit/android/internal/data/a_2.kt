package zendesk.guidekit.android.internal.data

/** The guide kit's data of the articles it loaded. */
class a_2
