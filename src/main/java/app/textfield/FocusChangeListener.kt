/*
 * Routes focus changes by kind. For kind 0 it notifies the callbacks, reapplies the current text
 * field state and refreshes the binding. It then shows the typed input while focused or the
 * selected option's text otherwise, and opens the dropdown on focus. Other kinds log the change
 * through the widget's SDK and update ReportManager.
 */
package app.textfield

import android.view.View
import app.auth.ResizeInProgressAction
import app.types.ReportManager
import inapp.model.InAppWidget
import inapp.view.WidgetErrorCallback
import inapp.view.WidgetViewBuilder

class FocusChangeListener(
    private val receiver: Any,
    private val targetView: View,
    private val payload: Any?,
    private val kind: Int,
) : View.OnFocusChangeListener {
    // kind 0 handles the dropdown field, any other value the in-app widget view.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val callbacks = this.receiver as CampaignManager
                val binding = this.targetView as DocumentHolder
                val state = this.payload as DropdownState

                callbacks.onFocusChanged.invoke(hasFocus)

                binding.applyState(binding.textFieldSource.current(), animate = true)

                DocumentHolder.refresh(binding)

                with(binding.autoCompleteView) {
                    // Checks the text view's live focus state rather than the hasFocus argument
                    // used further down.
                    if (hasFocus()) {
                        // The false argument sets the text without running the filter, so
                        // filtering happens only through the explicit call below.
                        setText(state.inputText.orEmpty(), false)
                        if (!state.inputText.isNullOrEmpty()) {
                            AnalyticsService(state).filter(state.inputText)
                        }
                    } else {
                        setText(state.currentSelectedOption.text, false)
                        // Clears the filter only when it has narrowed the list, e.g. 3 filtered of
                        // 10 options; with 10 of 10 it is skipped.
                        if (state.options.size != state.filteredOptions.size) {
                            AnalyticsService(state).filter(null)
                        }
                    }
                    if (hasFocus) {
                        if (DocumentHolder.selectedOption(callbacks) != null) {
                            binding.selectOption(state.currentSelectedOption, state, callbacks)
                        }
                        showDropDown()

                        viewTreeObserver.addOnGlobalLayoutListener(androidx.appcompat.widget.K_2(this, 4))
                    }
                }
            }

            else -> {
                val builder = this.receiver as WidgetViewBuilder
                val viewContext = builder.viewContext
                val anchorView = this.targetView
                val widget = this.payload as InAppWidget

                try {
                    val sdk = viewContext.sdk

                    sdk.getDataController().log(message = ResizeInProgressAction(builder, hasFocus, 13))

                    if (hasFocus) {
                        // Attaching happens only on focus gain, but update runs for both gain and
                        // loss.
                        ReportManager.attach(sdk, viewContext.position, view, anchorView, viewContext.layout)
                    }
                    ReportManager.update(sdk, view, widget, hasFocus)
                } catch (ex: Throwable) {
                    // Any Throwable from the SDK calls is logged with WidgetErrorCallback instead
                    // of propagating out of the listener.
                    viewContext.sdk.getDataController().log(1, ex, message = WidgetErrorCallback(builder, 1))
                }
            }
        }

    }
}
