package app.listeners

import app.callback.Callback
import app.pending.ResultEmitter
import app.sdk.UserAttribute
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.model.data.UserAttributeLevel

/**
 * Kind 2: hands an ISO date attribute's tracked result on to [emitter] as the attribute that the
 * caller gave, with its original text and level.
 */
class IsoDateSuccessListener(
    val emitter: ResultEmitter,
    val name: String,
    val value: String,
    val level: UserAttributeLevel,
    val kind: Int,
) : Callback {
    override fun invoke(result: Any?): Any? {
        emitter.postSuccess(UserAttribute(name, value, DataTypes.ISO_STRING, level))
        return Unit
    }
}
