package zendesk.analyticskit.android.internal.di

/** Provides the header interceptor, the events' storage or the event API, chosen by an index: the kit's [ApiServiceProvider]. */
typealias c_2 = ApiServiceProvider
