package factories

import inject.Factory
import inject.Provider

/**
 * A binding over [provider], chosen by [kind]: 9 makes the guide kit over the repository that
 * [provider] gives; any other kind hands on what [provider] gives.
 */
class IndexedFactory(@JvmField val provider: Provider<Any>, @JvmField val kind: Int) : Factory<Any> {
    override fun get(): Any? {
        return when (kind) {
            9 -> zendesk.guidekit.android.internal.a_2(provider.get() as zendesk.guidekit.android.internal.data.c_2)
            else -> provider.get()
        }
    }
}
