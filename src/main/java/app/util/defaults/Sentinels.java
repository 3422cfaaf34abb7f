/*
 * Holds a shared MultiRoleHolder built from three nulls, and a mutable static lastValue slot.
 */
package app.util.defaults;

import app.transport.MultiRoleHolder;

public abstract class Sentinels {
    public static final MultiRoleHolder EMPTY = new MultiRoleHolder(null, null, null, 19);

    public static final void consume(int i) {
        new Integer(i);
    }

    public static MultiRoleHolder lastValue;
}
