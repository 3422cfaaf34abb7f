package zendesk.messaging.android.internal.messagingscreen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.message.model.MessagingTheme
import events.MessagingEventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import permissions.PermissionRequester
import settings.MessagingSettings
import zendesk.android.internal.usercolors.UserColorsPersistence
import zendesk.android.internal.usercolors.UserColorsSchemePersistence
import zendesk.android.internal.usercolors.UserColorsStorage
import zendesk.conversationkit.android.ConversationKit
import zendesk.messaging.R
import zendesk.messaging.android.internal.CoreControllerProvider
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment

/**
 * Hosts the messaging screens: [MessagingScreenViewModel] works out whether they start on the
 * conversations list or in one conversation, and conversations opened from the list are shown
 * over it. What the screens need is taken from [dependencies], which the entry point fills
 * before it starts this activity ([createIntent]).
 */
internal class MessagingActivity : FragmentActivity(), ConversationsListFragment.Host, PermissionRequester {

    /** What the messaging screens are built from. */
    class Dependencies(
        val conversationKit: ConversationKit,
        val messagingSettings: MessagingSettings,
        val coreControllerProvider: CoreControllerProvider,
        val analyticsTracker: AnalyticsTracker,
        val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
        val visibleScreenTracker: VisibleScreenTracker = VisibleScreenTracker,
        val messagingEventDispatcher: MessagingEventDispatcher = MessagingEventDispatcher(),
        val userColorsStorage: UserColorsStorage? = null
    )

    private lateinit var screenDependencies: Dependencies

    override val conversationKit: ConversationKit get() = screenDependencies.conversationKit
    override val messagingSettings: MessagingSettings get() = screenDependencies.messagingSettings
    override val visibleScreenTracker: VisibleScreenTracker get() = screenDependencies.visibleScreenTracker
    override val messagingEventDispatcher: MessagingEventDispatcher
        get() = screenDependencies.messagingEventDispatcher
    override val analyticsTracker: AnalyticsTracker get() = screenDependencies.analyticsTracker

    /** The dependencies' theme with the user's stored colours for the device's light or dark mode over it. */
    override var messagingTheme: MessagingTheme = MessagingTheme.DEFAULT
        private set

    override var pendingCallback: ((Boolean) -> Unit)? = null

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // The callback runs at most once and is cleared afterwards.
        val callback = pendingCallback
        pendingCallback = null
        callback?.invoke(granted)
    }

    /** The screen the view model decided on; kept across configuration changes with the view model. */
    private lateinit var screenState: MutableStateFlow<ConversationsListRenderingLambda>

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deps = dependencies
        if (deps == null) {
            // Nothing filled the dependencies (the entry point has not run in this process).
            finish()
            return
        }
        screenDependencies = deps
        messagingTheme = withUserColors(deps.messagingTheme, deps.userColorsStorage)
        setContentView(R.layout.zma_activity_messaging)
        screenState = lastCustomNonConfigurationInstance as? MutableStateFlow<ConversationsListRenderingLambda>
            ?: MutableStateFlow(ConversationsListScreenState(true, CoreController()))
        val factory = viewModelFactory {
            initializer { MessagingScreenViewModel(deps.coreControllerProvider, screenState, deps.analyticsTracker) }
        }
        ViewModelProvider(this, factory)[MessagingScreenViewModel::class.java]
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenState.collect { show(it) }
            }
        }
    }

    @Deprecated("Keeps the screen state with the retained view model.")
    override fun onRetainCustomNonConfigurationInstance(): Any? =
        if (::screenState.isInitialized) screenState else null

    /** Opens the conversation [conversationId] over the current screen; back returns to it. */
    override fun openConversation(conversationId: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.messaging_fragment_container, conversationFragment(conversationId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Runs [onGranted] once [permission] is held: at once when it already is, otherwise after the
     * user grants it. A denial runs nothing.
     */
    override fun requestPermission(onGranted: (() -> Unit)?, permission: String) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted?.invoke()
            return
        }
        pendingCallback = { granted -> if (granted) onGranted?.invoke() }
        permissionLauncher.launch(permission)
    }

    private fun show(state: ConversationsListRenderingLambda) {
        // The entry screen is shown once; a restored activity already holds it.
        if (supportFragmentManager.findFragmentById(R.id.messaging_fragment_container) != null) return
        val fragment: Fragment = when (state) {
            is ConversationScreenState -> conversationFragment(state.conversationId)
            is ConversationsListScreenState -> if (state.isLoading) return else ConversationsListFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.messaging_fragment_container, fragment)
            .commit()
    }

    private fun conversationFragment(conversationId: String?): Fragment =
        ConversationFragment().apply { arguments = bundleOf(ConversationFragment.CONVERSATION_ID to conversationId) }

    /**
     * [theme] with the colours that [storage] holds for the current mode (read on the storage's
     * dispatcher) over it: onPrimary on the header, onMessage on the user's bubbles, onAction on
     * action buttons; a colour not stored keeps the theme's.
     */
    private fun withUserColors(theme: MessagingTheme, storage: UserColorsStorage?): MessagingTheme {
        val scheme = storage?.let {
            runBlocking { it.getUserColors() } as UserColorsSchemePersistence?
        }
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val colors: UserColorsPersistence = (if (night) scheme?.dark else scheme?.light) ?: return theme
        return theme.copy(
            onPrimaryColor = colors.onPrimary ?: theme.onPrimaryColor,
            onMessageColor = colors.onMessage ?: theme.onMessageColor,
            onActionColor = colors.onAction ?: theme.onActionColor
        )
    }

    companion object {
        /** Filled by the entry point before it starts the activity. */
        @Volatile
        @JvmStatic
        var dependencies: Dependencies? = null

        /** The intent that opens the messaging screens; it carries no extras. */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MessagingActivity::class.java)
    }
}
