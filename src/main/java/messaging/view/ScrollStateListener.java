/*
 * Tracks a scroll state in an atomic counter and, while that counter is non-zero, updates the
 * MessageLogView on each b call. Method a moves the counter between 0, 1 and 2 with
 * compare-and-set steps.
 */
package messaging.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.W_2;

import java.util.concurrent.atomic.AtomicInteger;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class ScrollStateListener extends W_2 {
    public final AtomicInteger scrollState = new AtomicInteger(0);
    public final MessageLogView messageLogView;

    @Override
    public final void a(RecyclerView recyclerView, int i) {
        AtomicInteger atomicInteger = this.scrollState;
        // Only these changes succeed: 0 to any value, 0 or 1 to 2, and 1 or 2 back to 0. For
        // example, i = 1, 2, 0 takes the state 0 → 1 → 2 → 0, while a 1 arriving at 2 leaves it at
        // 2.
        atomicInteger.compareAndSet(0, i);
        if (i != 0) {
            if (i == 1) {
                atomicInteger.compareAndSet(0, i);
                return;
            } else if (i != 2) {
                return;
            } else {
                atomicInteger.compareAndSet(1, i);
                return;
            }
        }
        if (atomicInteger.compareAndSet(2, i)) {
            return;
        }
        atomicInteger.compareAndSet(1, i);
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        ButtonBannerView buttonBannerView = this.messageLogView.Q;
        LinearLayoutManager linearLayoutManager = this.messageLogView.U;
        // Nothing happens while the state is 0.
        if (this.scrollState.get() != 0) {
            this.messageLogView.V.getAndAdd(i2);
            // Passes true only when the item at position 0 is completely visible.
            this.messageLogView.T.scrollStyle.invoke(Boolean.valueOf(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0));
            MessageLogView.g(this.messageLogView);
            // getVisibility() == 0 means View.VISIBLE; the banner task is queued and a0 set only
            // when b0 equals the first visible position.
            if (this.messageLogView.b0.get() == linearLayoutManager.findFirstVisibleItemPosition() && buttonBannerView.getVisibility() == 0) {
                buttonBannerView.a(new BannerActionTask(this.messageLogView, 4));
                this.messageLogView.a0 = true;
            }
        }
    }

    public ScrollStateListener(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
    }
}
