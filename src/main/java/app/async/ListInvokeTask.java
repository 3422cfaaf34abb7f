/*
 * Runnable that, when run, asks a CampaignCallbackHolder for its items and passes the returned
 * list to a ListCallback. The items are read at run time, not when the task is built, so the
 * callback sees whatever the holder holds at that moment. Every firstRoot value takes the same
 * path.
 */
package app.async;

import loader.CampaignCallbackHolder;
import callback.ListCallback;

import java.util.List;

public final class ListInvokeTask implements Runnable {
    public final int firstRoot;
    public final ListCallback callback;
    public final CampaignCallbackHolder source;

    public ListInvokeTask(ListCallback listCallback, CampaignCallbackHolder loaderTask, int i) {
        this.firstRoot = i;
        this.callback = listCallback;
        this.source = loaderTask;
    }

    @Override
    public final void run() {
        List list;
        int i = this.firstRoot;
        ListCallback listCallback = this.callback;
        CampaignCallbackHolder loaderTask = this.source;
        switch (i) {
            case 0: {
                list = loaderTask.getItems();
                listCallback.invoke(list);
                break;
            }
            default: {
                list = loaderTask.getItems();
                listCallback.invoke(list);
                break;
            }
        }
    }
}
