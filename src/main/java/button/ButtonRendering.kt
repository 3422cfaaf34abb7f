package button

/**
 * A button's state and its click handler; change it through [toBuilder].
 */
class ButtonRendering(builder: Builder = Builder()) {
    val state: ButtonState = builder.state
    val onButtonClicked: () -> Unit = builder.onButtonClicked

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onButtonClicked = onButtonClicked
    }

    class Builder {
        @JvmField var state: ButtonState = ButtonState()
        @JvmField var onButtonClicked: () -> Unit = {}
    }
}
