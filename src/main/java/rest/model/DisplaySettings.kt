package rest.model

/**
 * The name DisplaySettingsDtoSerializer uses for [DisplaySettingsDto].
 */
internal typealias DisplaySettings = DisplaySettingsDto
