package zendesk.messaging.android.internal.conversationscreen

import zendesk.core.ui.android.internal.model.MessageActionSize
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.ProcessLifecycleEventObserver
import permissions.PermissionRequester
import rendering.ConversationScreenRenderer
import upload.UploadHandler
import zendesk.messaging.android.internal.AttachmentIntentLauncher
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.WebViewUriHandler
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionFragment
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment

/**
 * The conversation screen for the conversation given as the [CONVERSATION_ID] argument. Its
 * activity supplies ConversationKit and the settings ([ConversationsListFragment.Host], as for the
 * list). The screen runs through [ConversationScreenCoordinator], made with the view's renderer,
 * the uri handlers and the attachment launchers; back presses close it through [onCloseClicked].
 */
class ConversationFragment : Fragment() {

    /** Null until the fragment is created. */
    internal var viewModel: ConversationScreenViewModel? = null
        private set

    /** The screen's coordinator while the fragment has a view. */
    internal var conversationScreenCoordinator: ConversationScreenCoordinator? = null
        private set

    /** The Authorization header value that the user's attachments are fetched with. */
    val credentials: String? get() = viewModel?.credentials

    /** How the screen shows (hidden while the user's access is revoked). */
    internal val messagingSettings: DisplaySettings get() = viewModel!!.displaySettings

    /** The running poll of the conversation, if any. */
    var pollingJob: Job? = null

    /** Starts the camera and the file picker; made with the fragment, which registers its launchers. */
    private val attachmentIntentLauncher = AttachmentIntentLauncher(this)

    private val backPressedCallback = ConversationBackPressedCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = requireActivity() as ConversationsListFragment.Host
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        val context = requireContext().applicationContext
        val factory = viewModelFactory {
            initializer {
                val observer = ProcessLifecycleEventObserver().also { processLifecycle.addObserver(it) }
                ConversationScreenViewModel(
                    host.conversationKit,
                    host.messagingSettings,
                    createSavedStateHandle(),
                    observer,
                    processLifecycle,
                    UploadHandler(context),
                    host.messagingEventDispatcher,
                    context.getString(zendesk.messaging.R.string.zma_new_messages_divider)
                )
            }
        }
        viewModel = ViewModelProvider(this, factory)[ConversationScreenViewModel::class.java]
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        val intents = AttachmentIntents()
        model.stateFlow.update { it.copy(theme = (requireActivity() as ConversationsListFragment.Host).messagingTheme) }
        val coordinator = ConversationScreenCoordinator(
            conversationScreenRenderer = ConversationScreenRenderer(this, view as ConversationScreenView),
            onBackButtonClicked = ConversationFragmentCallbacks(this, 0),
            onDeniedPermissionActionClicked = { ConversationFragmentActions(this, 2).invoke() },
            onAttachMenuItemClicked = { item -> ConversationFragmentCallbacks(this, 2).invoke(item.id) },
            uriHandler = UriHandler(this),
            webViewUriHandler = WebViewUriHandler(this),
            attachmentIntents = intents,
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            conversationScreenViewModel = model,
            uploadHandler = model.uploadHandler,
            onCopyTextAction = ConversationFragmentCallbacks(this, 1),
            permissionRequester = requireActivity() as PermissionRequester,
            attachmentIntentLauncher = attachmentIntentLauncher
        )
        coordinator.permissionChecker = ConversationFragmentActions(this, 1).invoke()
        conversationScreenCoordinator = coordinator
        viewLifecycleOwner.lifecycleScope.launch { coordinator.setupWithStore(model) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.pollingEventFlow.collect(ConversationEventCollector(this@ConversationFragment))
            }
        }
        if (savedInstanceState == null) ConversationScreenActions(coordinator, 0).invoke()
        else ConversationFragmentActions(this, 0).invoke()
    }

    override fun onResume() {
        super.onResume()
        conversationScreenCoordinator?.let { ConversationScreenActions(it, 2).invoke() }
    }

    override fun onPause() {
        viewModel?.let { ConversationScreenNotifier(it, 0).invoke() }
        super.onPause()
    }

    override fun onDestroyView() {
        conversationScreenCoordinator = null
        super.onDestroyView()
    }

    /** Leaves the conversation [conversationId] (null while none is loaded), through the coordinator's back button. */
    fun onCloseClicked(conversationId: String?) {
        conversationScreenCoordinator?.onBackButtonClicked?.invoke(conversationId)
    }

    /**
     * Closes the screen: polling stops, and the back press goes on to the next handler, which
     * pops this screen or finishes [activity].
     */
    internal suspend fun closeConversation(activity: FragmentActivity) {
        backPressedCallback.isEnabled = false
        viewModel?.dispatch(ConversationClosedEvent.INSTANCE)
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /** Opens the conversation extension at [url] in a sheet; [size] is the action's size name. */
    fun openExtension(url: String, size: String) {
        ConversationExtensionFragment.newInstance(url, size).show(childFragmentManager, null)
    }

    /** Opens a message action's web view at [url] with its [size]. */
    fun h(url: String, size: MessageActionSize) = openExtension(url, size.name)

    companion object {
        /** The argument (and saved state key) holding the id of the conversation to show. */
        const val CONVERSATION_ID = "CONVERSATION_ID"
    }
}
