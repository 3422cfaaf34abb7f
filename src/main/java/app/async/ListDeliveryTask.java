/*
 * Runnable that hands a stored list to a ListCallback when run, so the delivery can be posted to
 * another thread or executor. The firstRoot value picks a switch branch, but both branches make
 * the same call, so every value behaves alike.
 */
package app.async;

import callback.ListCallback;

import java.util.List;

public final class ListDeliveryTask implements Runnable {
    public final int firstRoot;
    public final ListCallback callback;
    public final List items;

    public ListDeliveryTask(ListCallback listCallback, List list, int i) {
        this.firstRoot = i;
        this.callback = listCallback;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.firstRoot;
        ListCallback listCallback = this.callback;
        List list = this.items;
        switch (i) {
            case 0: {
                listCallback.invoke(list);
                break;
            }
            default: {
                listCallback.invoke(list);
                break;
            }
        }
    }
}
