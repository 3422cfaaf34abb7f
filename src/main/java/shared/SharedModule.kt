package shared

import inject.Factory
import okhttp3.logging.HttpLoggingInterceptor

/**
 * A module of the kits' graphs, or a binding made for one, chosen by [kind]: as a binding, 25 (the
 * analytics kit) and 26 (the guide kit) give a new HTTP logging interceptor.
 */
class SharedModule(private val module: Any?, @JvmField val kind: Int) : Factory<Any> {

    constructor(kind: Int) : this(null, kind)

    override fun get(): Any {
        return when (kind) {
            25, 26 -> HttpLoggingInterceptor()
            else -> throw IllegalStateException("SharedModule of kind $kind provides nothing")
        }
    }
}
