/*
 * Caches one serializer that is built lazily from SwitchSupplier(0). In PUBLICATION mode, racing
 * threads may compute it, but only one result is kept.
 */
package rest.model;

import kotlin.LazyThreadSafetyMode;

public abstract class LazySerializerHolder {
    public static final LazySerializerHolderCompanion Companion = new LazySerializerHolderCompanion();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SwitchSupplier(0));
}
