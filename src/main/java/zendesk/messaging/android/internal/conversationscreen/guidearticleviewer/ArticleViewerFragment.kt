/*
 * Shows one help center article in a full-screen dialog over GuideArticleViewerActivity, and
 * finishes that activity when the dialog is dismissed. The view model comes from the activity's
 * ViewModelProvider, so its state outlives a rebuilt fragment view. While the view is at least
 * started, one collector renders each view state into the ArticleViewerView and another opens the
 * urls carried by the view model's actions in another app. The first load starts here from the
 * intent's url, but only while nothing has been loaded yet.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events4.RenderingMapper
import articleviewer.ArticleViewerRendering
import articleviewer.ArticleViewerView
import kotlinx.coroutines.launch
import zendesk.guidekit.android.internal.ArticleRepository

/**
 * Shows a help center article full screen inside [GuideArticleViewerActivity], whose view model
 * it shares. Closing it finishes the activity.
 */
internal class ArticleViewerFragment : DialogFragment() {

    /**
     * Scoped to the activity, not the fragment, so a recreated fragment gets the same instance and
     * state; the cast throws unless the host is a GuideArticleViewerActivity.
     */
    val guideArticleViewerViewModel: GuideArticleViewerViewModel by lazy {
        val activity = requireActivity() as GuideArticleViewerActivity
        ViewModelProvider(activity, GuideArticleViewModelFactory(ArticleRepository(), activity, activity.intent.extras))[
            GuideArticleViewerViewModel::class.java
        ]
    }

    private val callbacks = ArticleViewerCallbacks(this)
    val onMenuItemClicked get() = callbacks.onMenuItemClicked
    val shouldOverrideUrl get() = callbacks.shouldOverrideUrl
    val onAttachmentItemClicked get() = callbacks.onAttachmentItemClicked
    val onRetryButtonClicked: () -> Unit = { guideArticleViewerViewModel.process(GuideArticleAction.RETRY) }

    /** The origin of the article's url, against which its page resolves relative links. */
    val baseUrl: String?
        get() = guideArticleViewerViewModel.state.value.url.takeIf { it.isNotEmpty() }
            ?.let { Uri.parse(it) }?.let { "${it.scheme}://${it.authority}" }

    /**
     * Set only between onCreateView and onDestroyView; render returns early while it is null.
     */
    private var articleView: ArticleViewerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ArticleViewerView(requireContext()).also { articleView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so a stopped screen renders nothing and opens nothing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { guideArticleViewerViewModel.state.collect { render(it) } }
                launch { guideArticleViewerViewModel.actionFlow.collect { openOutside(it) } }
            }
        }
        val state = guideArticleViewerViewModel.state.value
        // Only an idle state with no url counts as fresh; after recreation the shared view model
        // already holds a url, so the article is not loaded twice. Without the extra, nothing is
        // loaded.
        if (state is IdleState && state.url.isEmpty()) {
            requireActivity().intent.getStringExtra(GuideArticleViewerActivity.EXTRA_URL)
                ?.let { guideArticleViewerViewModel.process(Load(it)) }
        }
    }

    override fun onDestroyView() {
        articleView = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity exists only to host this dialog, so dismissing the dialog closes the
        // activity too.
        activity?.finish()
    }

    private fun render(state: GuideArticleViewState) {
        val view = articleView ?: return
        // States other than success, loading and error, idle among them, show the idle rendering.
        when (state) {
            is SuccessGuideArticleState -> view.render(ArticleViewerRenderingUpdate(this, state))
            is LoadingState -> view.render { RenderingMapper(5, this, state)(it) as ArticleViewerRendering }
            is ErrorState -> view.render { RenderingMapper(6, this, state)(it) as ArticleViewerRendering }
            else -> view.render(callbacks.idleRendering)
        }
    }

    // Urls and attachments the view model hands out are opened in another app.
    private fun openOutside(action: ArticleViewerAction) {
        // Only Load and OpenAttachment carry a url; any other action returns without opening
        // anything.
        val url = when (action) {
            is Load -> action.url
            is OpenAttachment -> action.attachment.contentUrl
            else -> return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open it; the request is dropped.
        }
    }
}
