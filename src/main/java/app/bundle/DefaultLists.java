package app.bundle;

import app.tasks2.DispatchingFunction1;

import holders.ValueHolder;

import kotlinx.collections.immutable.implementations.immutableList.i_2;

public abstract class DefaultLists {
    /**
     * Three holders are built once, when the class is initialised. They differ only in the number
     * passed to DispatchingFunction1.
     */
    public static final ValueHolder first = i_2.G(new DispatchingFunction1(20));
    public static final ValueHolder second = i_2.G(new DispatchingFunction1(21));
    public static final ValueHolder third = i_2.G(new DispatchingFunction1(22));
}
