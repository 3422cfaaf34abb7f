// Stands in for an obfuscated name in glide's namespace: the load engine (glide's Engine, served),
// which hears its jobs and resources; the callers only name its type.
package com.bumptech.glide.load.engine;

public class b_2 {
}
