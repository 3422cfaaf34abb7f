package sessiondata

import com.moengage.inapp.internal.model.enums.SessionTerminationType

/** Why a test in-app session ended, and that session's meta. */
data class SessionTerminationData(val type: SessionTerminationType, val sessionMeta: Any?)
