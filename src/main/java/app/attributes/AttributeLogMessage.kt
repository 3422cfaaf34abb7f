package app.attributes

/** A line about an attribute [key] set to [value], selected by [kind]. */
class AttributeLogMessage(val owner: Any?, val key: String, val value: Any?, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_CampaignSetting setAttributes() : $key changed to $value"
}
