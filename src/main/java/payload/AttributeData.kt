package payload

import com.moengage.plugin.base.internal.model.AttributeType
import push.TokenHandler

/** A user attribute that the plugin tracks for the instance of [meta]. */
data class AttributeData(val meta: TokenHandler, val name: String, val value: Any?, val type: AttributeType)
