package core

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/** The key a work spec is tracked under: its id and generation. */
object WorkIds {
    @JvmStatic
    fun keyOf(spec: WorkSpec): WorkGenerationalId = spec.generationalId()
}
