/*
 * Keeps the state of a conversation extension page and turns each dispatched action into a new
 * state. A state holds the current URL, size, theme, title and a back stack of earlier URLs, and
 * its type (default, loading, loaded or filtered) shows how far the page has got. Load,
 * page-loaded and back actions together keep the back stack in order. Close, or going back with an
 * empty back stack, sends a signal on a dismiss channel instead of changing state.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.message.model.MessagingTheme

internal class ConversationExtensionViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * URL and size come from the saved-state arguments, and a missing value becomes an empty
     * string. The sheet starts with no history and an empty title.
     */
    private val _state =
        MutableStateFlow<ConversationExtensionData>(
            DefaultConversationExtensionData(
                backStack = emptyList(),
                url = savedStateHandle
                    .get<String>("ConversationExtensionBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL")
                    .orEmpty(),
                size = savedStateHandle
                    .get<String>("ConversationExtensionBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE")
                    .orEmpty(),
                theme = MessagingTheme.DEFAULT,
                title = ""
            )
        )

    /**
     * This is a read-only view whose first value is the starting state.
     */
    val state: StateFlow<ConversationExtensionData> =
        _state.asStateFlow().stateIn(viewModelScope, SharingStarted.Lazily, _state.value)

    /**
     * Channel() has no buffer, so each send waits until a collector receives it. That is why every
     * send runs in a launched coroutine rather than blocking dispatch.
     */
    private val _dismissEvents: Channel<Unit> = Channel()
    val dismissEvents: Flow<Unit> = _dismissEvents.receiveAsFlow()

    fun dispatch(action: ConversationExtensionAction) {
        when (action) {
            ConversationExtensionAction.BACK -> {
                processBack()
            }
            is Load -> {
                _state.update {
                    // Loading the same URL again, for example through RETRY, never adds it to the
                    // history.
                    val isSameUrl = it.url == action.url
                    // Leaving a fully loaded page keeps it in the history for back navigation
                    val backStack = if (it is LoadedConversationExtensionData && !isSameUrl) {
                        // Example: a loaded page A with history [] followed by Load(B) gives a
                        // loading B with history [A]. A page that was still loading is not kept.
                        it.backStack + it.url
                    } else {
                        it.backStack
                    }
                    LoadingConversationExtensionData(
                        backStack = backStack,
                        url = action.url,
                        size = it.size,
                        theme = it.theme,
                        title = it.title
                    )
                }
            }
            is RefreshTheme -> {
                // The update is skipped when the theme is already the current one.
                if (action.theme != _state.value.theme) {
                    _state.update { it.copyWith(theme = action.theme) }
                }
            }
            ConversationExtensionAction.RETRY -> {
                // Reloads the current URL. Because the URL is the same, the history stays
                // unchanged.
                dispatch(Load(_state.value.url))
            }
            is UpdateTitle -> {
                // A null title is stored as an empty string.
                _state.update { it.copyWith(title = action.title ?: "") }
            }
            ConversationExtensionAction.FILTER -> {
                _state.update {
                    // Keeps the URL and history but clears the title.
                    FilteredConversationExtensionData(
                        backStack = it.backStack,
                        url = it.url,
                        size = it.size,
                        theme = it.theme,
                        title = ""
                    )
                }
            }
            ConversationExtensionAction.CLOSE -> {
                // Sends the dismiss signal without changing the state.
                viewModelScope.launch { _dismissEvents.send(Unit) }
            }
            is UpdateUrl -> {
                dispatch(Load(action.url))
            }
            ConversationExtensionAction.PAGE_LOADED -> {
                _state.update {
                    // Marks the current URL as fully loaded, so that a later Load to another URL
                    // pushes it onto the history.
                    LoadedConversationExtensionData(
                        backStack = it.backStack,
                        url = it.url,
                        size = it.size,
                        theme = it.theme,
                        title = it.title
                    )
                }
            }
        }
    }

    // Goes back to the previous page, or dismisses the extension when there is no history left
    private fun processBack() {
        val previousUrl = _state.value.backStack.lastOrNull()
        if (previousUrl != null) {
            // The shortened history is computed from the current value before the state changes.
            val backStack = _state.value.backStack.dropLast(1)
            _state.update {
                // The state switches to default first so that the following Load does not push the
                // page being left back onto the history. Example: a loaded B with history [A]
                // becomes a default A with [], and Load(A) then gives a loading A with [].
                DefaultConversationExtensionData(
                    backStack = backStack,
                    url = previousUrl,
                    size = it.size,
                    theme = it.theme,
                    title = it.title
                )
            }
            dispatch(Load(previousUrl))
            return
        }
        // With no history left, going back sends the dismiss signal.
        viewModelScope.launch { _dismissEvents.send(Unit) }
    }
}
