/*
 * Snaps a scrolling carousel so that the item nearest the centre lines up with the middle of the
 * padded area, and picks a target item for flings. d chooses the snap view, b measures how far
 * that view lies from the centre on each axis, and e turns a fling velocity into a number of items
 * through estimateDistanceForFling. Axis helpers are built lazily and cached for each layout
 * manager. The LinearLayoutManager given at construction decides when snapping is switched off at
 * either end.
 */
package app.carousel;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.F_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;

import layout.LayoutOrientation;

public final class CarouselSnapHelper extends n0_2 {
    /**
     * This manager is used only for the visible-position checks in d; measuring uses the manager
     * passed into each method.
     */
    public final LinearLayoutManager layoutManager;
    /**
     * These are lazily built caches, replaced whenever a different manager is passed in.
     */
    public F_2 verticalHelper;
    public F_2 horizontalHelper;

    public CarouselSnapHelper(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Returns the child whose centre lies closest to the centre of the padded area, or null when
     * there are no children. Because the test is strict, a tie keeps the earlier child. For
     * example, a total space of 1000 and a start padding of 20 give a centre of 520. A child
     * starting at 400 and measuring 200 has its centre at 500, a distance of 20.
     */
    public static View findCenterView(RecyclerView.LayoutManager manager, LayoutOrientation helper) {
        View view = null;
        int childCount = manager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        int minDistance = Integer.MAX_VALUE;
        int center = ((helper.getTotalSpace() / 2) + helper.getStartAfterPadding());
        for (int index = 0; index < childCount; index++) {
            View child = manager.getChildAt(index);
            int start = helper.getDecoratedStart(child);
            int abs = Math.abs(((helper.getDecoratedMeasurement(child) / 2) + start) - center);
            if (abs < minDistance) {
                view = child;
                minDistance = abs;
            }
        }
        return view;
    }

    @Override
    public final int[] b(RecyclerView.LayoutManager manager, View targetView) {
        // Index 0 holds the x distance and index 1 the y distance, each being the child's centre
        // minus the area's centre. With the numbers above, x is 500 − 520 = −20. An axis that
        // cannot scroll gets 0.
        int[] distances = new int[2];
        if (manager.canScrollHorizontally()) {
            LayoutOrientation helper = getHorizontalHelper(manager);
            int start = helper.getDecoratedStart(targetView);
            int childCenter = helper.getDecoratedMeasurement(targetView) / 2 + start;
            int startAfterPadding = helper.getStartAfterPadding();
            distances[0] = childCenter - (helper.getTotalSpace() / 2 + startAfterPadding);
        } else {
            distances[0] = 0;
        }
        if (manager.canScrollVertically()) {
            LayoutOrientation helper = getVerticalHelper(manager);
            int start = helper.getDecoratedStart(targetView);
            int childCenter = helper.getDecoratedMeasurement(targetView) / 2 + start;
            int startAfterPadding = helper.getStartAfterPadding();
            distances[1] = childCenter - (helper.getTotalSpace() / 2 + startAfterPadding);
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final View d(RecyclerView.LayoutManager manager) {
        // No snap view, so no snapping, when the first item or the last one shows. The vertical
        // axis is checked before the horizontal one.
        if (this.layoutManager.findFirstVisibleItemPosition() != 0 && this.layoutManager.getItemCount() - 1 != this.layoutManager.findLastVisibleItemPosition()) {
            if (manager.canScrollVertically()) {
                return findCenterView(manager, getVerticalHelper(manager));
            }
            if (manager.canScrollHorizontally()) {
                return findCenterView(manager, getHorizontalHelper(manager));
            }
        }
        return null;
    }

    @Override
    public final int e(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
        int itemCount;
        PointF vector;
        // Returns -1 (no target) for a manager that gives no scroll vectors or has no items.
        if (!(manager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || (itemCount = manager.getItemCount()) == 0) {
            return -1;
        }
        View snapView = d(manager);
        if (snapView == null) {
            return -1;
        }
        int snapPosition = manager.getPosition(snapView);
        // The vector toward the last item is read for its direction only. A negative component
        // reverses the sign of the item count on that axis.
        if (snapPosition == -1 || (vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) manager).computeScrollVectorForPosition(itemCount - 1)) == null) {
            return -1;
        }
        int estimateDistanceForFling = 0;
        if (manager.canScrollHorizontally()) {
            int horizontalDistance = estimateDistanceForFling(manager, getHorizontalHelper(manager), velocityX, 0);
            if (vector.x < 0.0f) {
                horizontalDistance = -horizontalDistance;
            }
            estimateDistanceForFling = horizontalDistance;
        }
        // When both axes scroll, the vertical estimate replaces the horizontal one.
        if (manager.canScrollVertically()) {
            estimateDistanceForFling = estimateDistanceForFling(manager, getVerticalHelper(manager), 0, velocityY);
            if (vector.y < 0.0f) {
                estimateDistanceForFling = -estimateDistanceForFling;
            }
        }
        if (estimateDistanceForFling == 0) {
            return -1;
        }
        // The target is clamped to the range 0 to itemCount − 1. For example, snap position 3 plus
        // 5 items with 6 items in total gives 8, which returns as 5.
        int targetPosition = snapPosition + estimateDistanceForFling;
        int clampedPosition = targetPosition >= 0 ? targetPosition : 0;
        return clampedPosition >= itemCount ? itemCount - 1 : clampedPosition;
    }

    public final int estimateDistanceForFling(RecyclerView.LayoutManager manager, LayoutOrientation helper, int velocityX, int velocityY) {
        float distancePerChild;
        // b.fling starts from the origin with unbounded limits, and the final x and y read back
        // from b are taken as the fling distance.
        b.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] distances = {b.getFinalX(), b.getFinalY()};
        int childCount = manager.getChildCount();
        if (childCount == 0) {
            distancePerChild = 1.0f;
        } else {
            View minPositionView = null;
            View maxPositionView = null;
            int maxPosition = Integer.MIN_VALUE;
            int minPosition = Integer.MAX_VALUE;
            // A child with no adapter position (-1) is skipped. The loop keeps the views with the
            // lowest and the highest positions.
            for (int index = 0; index < childCount; index++) {
                View child = manager.getChildAt(index);
                int position = manager.getPosition(child);
                if (position != -1) {
                    if (position < minPosition) {
                        minPositionView = child;
                        minPosition = position;
                    }
                    if (position > maxPosition) {
                        maxPositionView = child;
                        maxPosition = position;
                    }
                }
            }
            if (minPositionView == null || maxPositionView == null) {
                distancePerChild = 1.0f;
            } else {
                int min = Math.min(helper.getDecoratedStart(minPositionView), helper.getDecoratedStart(maxPositionView));
                int max = Math.max(helper.getDecoratedEnd(minPositionView), helper.getDecoratedEnd(maxPositionView)) - min;
                // The average item size is the span from the earliest start to the latest end,
                // divided by the number of positions covered. For example, positions 2 to 4 over a
                // span of 600 give 200. A span of 0 falls back to 1.
                distancePerChild = max == 0 ? 1.0f : max * 1.0f / ((maxPosition - minPosition) + 1);
            }
        }
        if (distancePerChild <= 0.0f) {
            return 0;
        }
        // The axis with the larger distance is used, and y wins a tie. The distance divided by the
        // item size is rounded, so 450 / 200 = 2.25 gives 2 items.
        return Math.round(((Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1]) / distancePerChild));
    }

    /**
     * The cached helper is reused while it still refers to this manager, so a swapped layout
     * manager gets a new helper.
     */
    public final LayoutOrientation getHorizontalHelper(RecyclerView.LayoutManager manager) {
        F_2 helper = this.horizontalHelper;
        if (helper == null || helper.layoutManager != manager) {
            this.horizontalHelper = new F_2(manager, 0);
        }
        return this.horizontalHelper;
    }

    /**
     * This uses the same caching as the horizontal helper, with 1 instead of 0 as the second
     * argument.
     */
    public final LayoutOrientation getVerticalHelper(RecyclerView.LayoutManager manager) {
        F_2 helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != manager) {
            this.verticalHelper = new F_2(manager, 1);
        }
        return this.verticalHelper;
    }
}
