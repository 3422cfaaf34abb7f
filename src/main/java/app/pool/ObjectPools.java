/*
 * Builds object pools by pairing a new fixed-size BoundedPool with the caller's factory, and every
 * pool shares one CampaignStore.
 */
package app.pool;

import app.tasks2.CampaignStore;

import callbacks.CampaignCallbackHolder;

import pools.BoundedPool;

public abstract class ObjectPools {

    /**
     * This one store is passed to every holder that newPool returns.
     */
    public static final CampaignStore sharedCache = new CampaignStore();

    /**
     * Creates an object pool
     *
     * @param size The size of the underlying pool.
     * @param factory The factory for allocating new instances.
     * @return The object pool instance.
     */
    public static CampaignCallbackHolder newPool(int size, ObjectFactory factory) {
        // A fresh BoundedPool is made per call, so pools share sharedCache but not their storage.
        BoundedPool pool = new BoundedPool(size);
        return new CampaignCallbackHolder(16, pool, factory, sharedCache, false);
    }
}
