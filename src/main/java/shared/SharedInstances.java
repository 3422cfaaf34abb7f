/*
 * getInstance returns the value held by one shared Kotlin Lazy, built from ModuleState(26), cast
 * to Logger2.
 */
package shared;

import kotlin.Lazy;

import logger.Logger2;

import plugin.base.ModuleState;

public abstract class SharedInstances {
    public static final Lazy instanceLazy = kotlin.a_2.a(new ModuleState(26));

    public static final Logger2 getInstance() {
        return (Logger2) instanceLazy.getValue();
    }

}
