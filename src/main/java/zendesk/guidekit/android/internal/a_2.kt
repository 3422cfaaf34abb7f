package zendesk.guidekit.android.internal

/** The guide kit that the guide graph builds, over its article [repository]. */
class a_2(@JvmField val repository: zendesk.guidekit.android.internal.data.c_2)
