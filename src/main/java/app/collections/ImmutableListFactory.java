/*
 * One shared Json instance, built once at class load by i_2.G from a new SyncScheduler(10).
 */
package app.collections;

import app.data.SyncScheduler;

import kotlinx.serialization.json.Json;

import kotlinx.collections.immutable.implementations.immutableList.i_2;

public abstract class ImmutableListFactory {
    public static final Json defaultList = i_2.G(new SyncScheduler(10));
}
