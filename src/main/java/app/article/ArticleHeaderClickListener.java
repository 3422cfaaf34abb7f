/*
 * Turns a click on an article header button into a call of the header view's W.a.invoke with the
 * matching ArticleHeaderState$ButtonName, the button being picked by the int code given at
 * construction.
 */
package app.article;

import android.view.View;

import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState$ButtonName;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView;

public final class ArticleHeaderClickListener implements View.OnClickListener {
    public final int buttonName;
    public final ArticleHeaderView headerView;

    public ArticleHeaderClickListener(ArticleHeaderView articleHeaderView, int buttonName) {
        this.buttonName = buttonName;
        this.headerView = articleHeaderView;
    }

    @Override
    public final void onClick(View v) {
        int buttonName = this.buttonName;
        ArticleHeaderView articleHeaderView = this.headerView;
        // Only 0 and 1 are matched explicitly; every other code, such as 2 or -1, reports SHARE.
        switch (buttonName) {
            case 0:
                articleHeaderView.W.a.invoke(ArticleHeaderState$ButtonName.BACK);
                return;
            case 1:
                articleHeaderView.W.a.invoke(ArticleHeaderState$ButtonName.CLOSE);
                return;
            default:
                articleHeaderView.W.a.invoke(ArticleHeaderState$ButtonName.SHARE);
                return;
        }
    }
}
