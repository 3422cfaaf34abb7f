// Stands in for Branch's standard event names (no registry serves Branch; a() is an event's name).
// Nothing in the tree names one, so the stand-in holds none and every event is a custom one.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    ;

    public String a() {
        return name();
    }
}
