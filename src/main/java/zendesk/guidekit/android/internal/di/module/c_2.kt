package zendesk.guidekit.android.internal.di.module

/** The guide kit's network module, which its network bindings are made for. */
class c_2
