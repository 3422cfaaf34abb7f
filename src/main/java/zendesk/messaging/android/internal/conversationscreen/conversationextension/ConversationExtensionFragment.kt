/*
 * Shows a conversation extension as a bottom sheet, with its view model created lazily from a
 * factory that is given the fragment's arguments. onViewCreated renders the first state, then
 * collects the view model's state and dismiss events while the view is at least STARTED. For a
 * page still in its default state, it also dispatches a Load of that page's url.
 * updateLoadingState redraws the view from page data. newInstance is the way to build the sheet,
 * because it stores the url and size arguments the factory is handed.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extension.ConversationExtensionRendering
import extension.ConversationExtensionView
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

/**
 * Bottom sheet that shows a conversation extension: the web page of a message action, with its
 * own back stack of visited urls.
 */
internal class ConversationExtensionFragment : BottomSheetDialogFragment() {

    /**
     * Created on first access, in onViewCreated; ViewModelProvider returns the same instance for
     * this fragment across configuration changes, so state survives view recreation.
     */
    val conversationExtensionViewModel: ConversationExtensionViewModel by lazy {
        ViewModelProvider(this, ConversationExtensionViewModelFactory(this, arguments))[
            ConversationExtensionViewModel::class.java
        ]
    }

    /**
     * Callback objects kept as fields so each is built once per fragment, told apart by the kind
     * number passed with it.
     */
    val onBackButtonClicked = ConversationExtensionActionCallback(this, 0)
    val onWebSdkClose = ConversationExtensionActionCallback(this, 1)
    val onPageLoadingComplete = ConversationExtensionActionCallback(this, 2)
    val onRetryButtonClicked = ConversationExtensionActionCallback(this, 3)
    val onWebViewError = ConversationExtensionActionCallback(this, 4)
    val onWebSdkUpdateTitle = ConversationExtensionUrlCallback(this, 0)
    val onUrlUpdated = ConversationExtensionUrlCallback(this, 1)

    /**
     * Non-null only between onCreateView and onDestroyView; the ?. calls elsewhere do nothing
     * outside that window.
     */
    private var extensionView: ConversationExtensionView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationExtensionView(requireContext()).also { extensionView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first render passes the current rendering through the url callback of kind 2 and
        // casts the result back to a rendering.
        extensionView?.render {
            ConversationExtensionUrlCallback(this, 2).invoke(it) as ConversationExtensionRendering
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start at STARTED, are cancelled below it, and start again on the
            // next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    conversationExtensionViewModel.state
                        .collect(ConversationExtensionStateCollector(this@ConversationExtensionFragment, 1))
                }
                launch {
                    // Each dismiss event becomes the Dismiss effect and goes to the collector of
                    // kind 0.
                    conversationExtensionViewModel.dismissEvents
                        .map { ConversationExtensionEffect.Dismiss }
                        .collect(ConversationExtensionStateCollector(this@ConversationExtensionFragment, 0))
                }
            }
        }
        // The first page starts loading here; later pages come from the page's own links.
        val current = conversationExtensionViewModel.state.value
        // Only a page in its default state is loaded here; a Loading, Loaded or Filtered state
        // kept by the view model is not reloaded when the view is recreated.
        if (current is DefaultConversationExtensionData) {
            conversationExtensionViewModel.dispatch(Load(current.url))
        }
    }

    override fun onDestroyView() {
        // Dropped before super so the destroyed view is not kept alive by the fragment.
        extensionView = null
        super.onDestroyView()
    }

    /**
     * Redraws from data: the back control shows only when the back stack is non-empty, and the
     * colours come from the theme's background and on-background values.
     */
    fun updateLoadingState(data: ConversationExtensionData, loadingState: ConversationExtensionLoadingState) {
        extensionView?.render { rendering ->
            rendering.toBuilder()
                .state {
                    // copy replaces only these fields and keeps the rest of the rendering's state.
                    it.copy(
                        url = data.url,
                        title = data.title,
                        loadingState = loadingState,
                        backgroundColor = data.theme.backgroundColor,
                        textColor = data.theme.onBackgroundColor,
                        canGoBack = data.backStack.isNotEmpty()
                    )
                }
                .build()
        }
    }

    companion object {
        private const val ARG_URL = "ConversationExtensionBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL"
        private const val ARG_SIZE = "ConversationExtensionBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE"

        /** A sheet that opens [url]; [size] is the message action's size name. */
        fun newInstance(url: String, size: String): ConversationExtensionFragment =
            ConversationExtensionFragment().apply {
                // Stored as fragment arguments so the url and size are still there when the system
                // recreates the sheet.
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_SIZE, size)
                }
            }
    }
}
