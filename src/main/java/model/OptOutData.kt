package model

import com.moengage.plugin.base.internal.model.OptOutType
import push.TokenHandler

/** A plugin's opt-out call: for the instance of [meta], switch [type] to [state]. */
data class OptOutData(val meta: TokenHandler, val type: OptOutType, val state: Boolean)
