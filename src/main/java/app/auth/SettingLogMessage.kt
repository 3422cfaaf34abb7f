package app.auth

/** A line about [setting], selected by [kind]. */
class SettingLogMessage(val setting: CampaignSetting, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_CampaignSetting " + when (kind) {
        6 -> "setAttributes() : "
        else -> ": ${setting.attributes}"
    }
}
