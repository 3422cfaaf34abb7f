/*
 * Immutable in-app UI element that bundles a view type, a component holder, a list of actions and
 * focus-navigation settings over the base element.
 */
package inapp.model;

import widget.InAppElement;

import app.style.NextFocusNavigation;
import app.transport.MultiRoleHolder;
import com.moengage.inapp.internal.model.enums.ViewType;

import java.util.ArrayList;
import java.util.List;

public final class InAppWidget extends InAppElement {
    public final ViewType viewType;
    public final MultiRoleHolder component;
    public final List actions;
    public final NextFocusNavigation nextFocusNavigation;

    public InAppWidget(int id, ViewType viewType, MultiRoleHolder component, ArrayList arrayList, NextFocusNavigation nextFocusNavigation) {
        // Passes a fixed 6 as the second base-class argument for every widget, together with the
        // caller's id.
        super(id,6);
        this.viewType = viewType;
        this.component = component;
        // The caller's list is stored by reference, not copied, so later changes to that list show
        // through actions.
        this.actions = arrayList;
        this.nextFocusNavigation = nextFocusNavigation;
    }

    public String toString() {
        return "InAppWidget(id=" + id + ", viewType=" + viewType +
                ", component=" + component + ", actions=" + actions +
                ", nextFocusNavigation=" + nextFocusNavigation + ") " +
                super.toString();
    }

}
