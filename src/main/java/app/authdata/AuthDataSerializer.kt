package app.authdata

import app.tasks2.DispatchingFunction0
import kotlinx.serialization.KSerializer

/** [AuthData]'s sealed serializer, made once here rather than through AuthData's lazy holder. */
object AuthDataSerializer {
    @JvmField
    val instance: KSerializer<*> = DispatchingFunction0(16).invoke() as KSerializer<*>
}
