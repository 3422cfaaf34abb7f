package app.core.messages

/** Log texts of an SDK instance's initialisation and teardown, chosen by kind. */
class InitMessages(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> "Core_InitialisationHandler deInitialiseInstance() : notifying the de-initialisation to the SDK state observers"
        else -> "Core_InitialisationHandler : "
    }
}
