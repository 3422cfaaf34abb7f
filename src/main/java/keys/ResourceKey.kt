package keys

/** The key a loaded resource is known by (glide's Key). */
typealias ResourceKey = com.bumptech.glide.load.Key
