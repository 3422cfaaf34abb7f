package pairs

import inject.Factory
import inject.Provider
import mapping.IndexedMapper

/** A binding that gives what [provider] gives, mapped by [mapper]; [kind] tells its users apart. */
class PairBinding(
    @JvmField val kind: Int,
    @JvmField val provider: Provider<Any>,
    @JvmField val mapper: IndexedMapper
) : Factory<Any?> {
    override fun get(): Any? = mapper.map(provider.get())
}
