// Stands in for an obfuscated name in glide's namespace: a request's resource callback (glide's
// ResourceCallback, served); the callers only name its type.
package com.bumptech.glide.request;

public interface a_2 {
}
