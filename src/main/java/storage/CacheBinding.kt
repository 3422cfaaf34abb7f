package storage

import inject.Factory
import injection.InstanceBinding
import locale.LocaleProvider

/** A binding over the Context binding [source], chosen by [kind]: 0 gives the locale provider of the kits' headers. */
class CacheBinding(@JvmField val source: InstanceBinding, @JvmField val kind: Int) : Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> LocaleProvider()
            else -> throw IllegalStateException("CacheBinding of kind $kind provides nothing")
        }
    }
}
