package zendesk.analyticskit.android.internal.di

/** The analytics kit's network module, which its network bindings are made for. */
class b_2
