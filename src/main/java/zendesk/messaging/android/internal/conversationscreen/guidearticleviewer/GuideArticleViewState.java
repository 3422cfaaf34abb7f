package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

import app.message.model.MessagingTheme;

import java.util.List;

/**
 * The article viewer's state: the urls visited before, the url shown and the theme.
 */
public abstract class GuideArticleViewState {

    public final List articles;

    public GuideArticleViewState(List articles) {
        this.articles = articles;
    }

    /**
     * The urls visited before the current one.
     */
    public abstract List<String> getBackStack();

    /**
     * The theme the viewer is drawn with.
     */
    public abstract MessagingTheme getMessagingTheme();

    /**
     * The url shown.
     */
    public abstract String getUrl();

    /**
     * Builds a new state of the same kind from the given values.
     */
    public abstract GuideArticleViewState copy(List<String> backStack, String url, MessagingTheme messagingTheme);
}
