/*
 * Hosts ArticleViewerFragment, which reads the article url that createIntent puts under EXTRA_URL.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the article viewer for the article at the url in [EXTRA_URL].
 */
class GuideArticleViewerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the dialog already
        // shown, and showing it again would add a second one.
        if (savedInstanceState == null) {
            ArticleViewerFragment().show(supportFragmentManager, TAG)
        }
    }

    companion object {
        const val EXTRA_URL = "GuideArticleViewerActivity.EXTRA_URL"
        private const val TAG = "ArticleViewerFragment"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, GuideArticleViewerActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
