package zendesk.android.internal.frontendevents.analyticsevents

import events.EventClient
import inject.Factory
import inject.Provider
import retrofit2.Retrofit

/** Provides the front-end events client, over the service that the Retrofit [retrofit] gives makes. */
class c_2(@JvmField val retrofit: Provider<Any>) : Factory<Any> {
    override fun get(): Any =
        EventClient((retrofit.get() as Retrofit).create(zendesk.android.internal.frontendevents.a_2::class.java))
}
