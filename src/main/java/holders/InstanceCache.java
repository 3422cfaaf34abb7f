package holders;

/**
 * The per-instance cache of [cache.InstanceCache] that the messaging component makes for the
 * module it is given; the module is not kept and the kind carries nothing.
 */
public class InstanceCache extends cache.InstanceCache {
    public InstanceCache(Object module, int kind) {
        super(kind);
    }
}
