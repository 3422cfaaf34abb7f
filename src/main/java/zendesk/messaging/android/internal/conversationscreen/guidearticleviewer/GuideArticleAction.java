/*
 * Three shared action values with no fields, told apart only by identity, so compare them with ==.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

/**
 * Actions the article viewer can respond to.
 */
public final class GuideArticleAction implements ArticleViewerAction {
    public static final GuideArticleAction RETRY = new GuideArticleAction();
    public static final GuideArticleAction DISMISS = new GuideArticleAction();
    public static final GuideArticleAction OPEN_ARTICLE = new GuideArticleAction();
}
