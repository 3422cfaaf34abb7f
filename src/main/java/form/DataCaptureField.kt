package form

import android.text.InputType

/** A data capture field: its [state], the keyboard it asks for ([inputType]) and what a change of its state reports. */
data class DataCaptureField(
    val state: DataCaptureFieldState = DataCaptureFieldState(),
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val onStateChanged: (Any?) -> Any?
)

/** What a data capture field holds: the [key] it captures and the [value] typed. */
data class DataCaptureFieldState(val key: String = "", val value: String = "")
