package app.bundle;

import app.tasks2.DispatchingFunction1;

import kotlinx.serialization.json.Json;

import kotlinx.collections.immutable.implementations.immutableList.i_2;

/**
 * Holds three Json instances, each built once when the class loads by passing a
 * DispatchingFunction1 with code 20, 21 or 22 to i_2.G.
 */
public abstract class DefaultLists {
    public static final Json first = i_2.G(new DispatchingFunction1(20));
    public static final Json second = i_2.G(new DispatchingFunction1(21));
    public static final Json third = i_2.G(new DispatchingFunction1(22));
}
