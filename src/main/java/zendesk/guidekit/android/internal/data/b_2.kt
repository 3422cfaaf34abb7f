package zendesk.guidekit.android.internal.data

/** The guide kit's data of the searches it ran. */
class b_2
