package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

/**
 * An ambient state marker to record loading articles.
 */
public final class GuideArticleLoading implements GuideArticleMarker {
    /**
     * Single shared instance; the marker carries no data, so it matches by identity.
     */
    public static final GuideArticleLoading INSTANCE = new GuideArticleLoading();
}
