package zendesk.ui.android.conversation.articleviewer.articleheader;

/**
 * The article viewer header's buttons, as ArticleHeaderView reports their taps: back, close and
 * share.
 */
public enum ArticleHeaderState$ButtonName {
    BACK, CLOSE, SHARE
}
