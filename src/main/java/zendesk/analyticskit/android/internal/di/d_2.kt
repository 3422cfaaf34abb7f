package zendesk.analyticskit.android.internal.di

/** Provides the OkHttp client or the Retrofit, chosen by an index: the kit's [HttpClientProvider]. */
typealias d_2 = HttpClientProvider
