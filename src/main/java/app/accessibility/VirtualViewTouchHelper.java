// Base of the app's touch helpers that expose parts of one view as virtual accessibility views:
// androidx's ExploreByTouchHelper, taking the ids in an ArrayList and the node as a NodeInfoCompat.
package app.accessibility;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import app.compat.NodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class VirtualViewTouchHelper
extends ExploreByTouchHelper {
    public VirtualViewTouchHelper(View host) {
        super(host);
    }

    public abstract void getVisibleVirtualViews(ArrayList arrayList);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoCompat nodeInfoCompat);

    @Override
    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // An ArrayList<Object> picks the ArrayList form unambiguously; the ids in it are Integers.
        ArrayList<Object> ids = new ArrayList<>();
        getVisibleVirtualViews(ids);
        for (Object id : ids) {
            virtualViewIds.add((Integer) id);
        }
    }

    @Override
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfoCompat(node));
    }

    // No point maps to a virtual view unless a subclass says so: touches go to the host.
    @Override
    protected int getVirtualViewAt(float x, float y) {
        return HOST_ID;
    }

    // Actions on virtual views are not handled unless a subclass says so.
    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
