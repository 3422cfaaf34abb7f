package views;

import java.util.Iterator;

import kotlin.collections.u_2;

/**
 * Shared empty item: every child lookup returns EMPTY itself for any index, and iteration uses
 * u_2.a.
 */
public final class EmptySequence implements CoreController, ItemSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // views.CoreController
    public final CoreController getChild(int index) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return u_2.a;
    }
}
