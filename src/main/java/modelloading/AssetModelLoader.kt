package modelloading

import android.content.res.AssetManager

/** Loads images from the app's assets through [factory]'s fetchers; [kind] is the caller's form number. */
class AssetModelLoader(@JvmField val kind: Int, @JvmField val assetManager: AssetManager, @JvmField val factory: AssetFetcherFactory) :
    ModelSourceLoader
