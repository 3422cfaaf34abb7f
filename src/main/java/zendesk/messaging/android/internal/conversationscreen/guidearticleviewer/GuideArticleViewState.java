package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

import app.message.model.MessagingTheme;

import java.util.List;

/**
 * A list of guide articles and the one being displayed.
 */
public abstract class GuideArticleViewState {

    public final List articles;

    public GuideArticleViewState(List articles) {
        this.articles = articles;
    }

    /**
     * List of articles.
     */
    public abstract List getArticles();

    /**
     * The article currently displayed.
     */
    public abstract MessagingTheme getSelectedArticle();

    /**
     * The locale of articles to be displayed.
     */
    public abstract String getLocale();

    /**
     * Builds a new state from the given values; note the argument order is articles, locale, then
     * selected article.
     */
    public abstract GuideArticleViewState copy(List articles, String locale, MessagingTheme selectedArticle);
}
