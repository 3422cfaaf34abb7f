/*
 * RecyclerView holder for a LoadMoreView, which serves as its item view, paired with the
 * LoadMoreHandler given at construction.
 */
package conversation;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class LoadMoreViewHolder extends BaseViewHolder {
    public final LoadMoreView loadMoreView;
    public final LoadMoreHandler callback;
    public LoadMoreViewHolder(LoadMoreView loadMoreView, LoadMoreHandler callback) {
        super(loadMoreView);
        this.loadMoreView = loadMoreView;
        this.callback = callback;
    }
}
