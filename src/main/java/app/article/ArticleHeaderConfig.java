/*
 * Unpacks a TaggedHolder by casting its primary part to a Callback theme and its secondary part to
 * an ArticleHeaderState.
 */
package app.article;

import functions.Callback;

import adid.TaggedHolder;

public final class ArticleHeaderConfig {
    public final Callback theme;
    public final ArticleHeaderState state;

    public ArticleHeaderConfig(TaggedHolder taggedHolder) {
        this.theme = (Callback) taggedHolder.primary;
        this.state = (ArticleHeaderState) taggedHolder.secondary;
    }
}
