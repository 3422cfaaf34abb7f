/*
 * Moves the owner's carousel one step on each tap of a navigation button. The owner supplies the
 * layout manager, the smooth scroller and the adapter. The target position comes from the
 * positions shown whole and shown at all, and it is checked against the item count before
 * startSmoothScroll runs.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import zendesk.ui.android.conversation.carousel.CarouselLayoutManager;

public final class CarouselNavigationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The listener shares the owner's single scroller, so each click retargets that same scroller.
     */
    public final NotificationLogMessages owner;

    public CarouselNavigationClickListener(NotificationLogMessages notificationLogMessages, int type) {
        this.type = type;
        this.owner = notificationLogMessages;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 scrolls to the next item, any other type to the previous one.
        switch (this.type) {
            case 0:
                NotificationLogMessages notificationLogMessages = this.owner;
                // For example, if the last item shown whole is 2 and the last shown at all is 3,
                // the target is 3. If both are 3, the target becomes 4.
                int currentPosition = notificationLogMessages.layoutManager.findLastCompletelyVisibleItemPosition();
                CarouselLayoutManager carouselLayoutManager = notificationLogMessages.layoutManager;
                LinearSmoothScroller smoothScroller = notificationLogMessages.smoothScroller;
                int nextPosition = carouselLayoutManager.findLastVisibleItemPosition();
                // When the last item shown shows whole, the target moves one further so that a
                // click still advances.
                if (nextPosition == currentPosition) {
                    nextPosition++;
                }
                smoothScroller.setTargetPosition(nextPosition);
                // The target is set on the scroller before this check, but scrolling stops once it
                // reaches the item count. For example, with 5 items a target of 5 returns here.
                if (nextPosition >= notificationLogMessages.adapter.items.size()) {
                    return;
                }
                carouselLayoutManager.startSmoothScroll(smoothScroller);
                return;
            default:
                NotificationLogMessages previousOwner = this.owner;
                int firstPosition = previousOwner.layoutManager.findFirstCompletelyVisibleItemPosition();
                CarouselLayoutManager previousLayoutManager = previousOwner.layoutManager;
                LinearSmoothScroller previousScroller = previousOwner.smoothScroller;
                // For example, if the first item shown whole is 1 and the first shown at all is 0,
                // the target is 0. If both are 0, the target becomes -1.
                int previousPosition = previousLayoutManager.findFirstVisibleItemPosition();
                // When the first item shown shows whole, the target moves one back so that a click
                // still retreats.
                if (previousPosition == firstPosition) {
                    previousPosition--;
                }
                previousScroller.setTargetPosition(previousPosition);
                // Any target below 0 returns here, so the carousel never scrolls before its first
                // item.
                if (previousPosition < 0 && !(kotlin.collections.o_2.J0(previousOwner.adapter.items) instanceof AvatarCarouselItem && previousPosition >= 1)) {
                    return;
                }
                previousLayoutManager.startSmoothScroll(previousScroller);
                return;
        }
    }
}
