package config

/** The validators that the stored config lists for a session's start and end and for events. */
class ConfigStore(
    private val sessionStartValidators: List<Any> = emptyList(),
    private val sessionEndValidators: List<Any> = emptyList(),
    private val eventValidators: List<Any> = emptyList(),
) {
    fun getSessionStartValidatorList(): List<Any> = sessionStartValidators

    fun getSessionEndValidatorList(): List<Any> = sessionEndValidators

    fun getEventValidatorList(): List<Any> = eventValidators
}
