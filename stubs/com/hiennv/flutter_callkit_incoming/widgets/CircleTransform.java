// Stands in for the flutter_callkit_incoming plugin's avatar transformation (no registry serves
// the plugin): the key under which its transformed images are cached.
package com.hiennv.flutter_callkit_incoming.widgets;

public final class CircleTransform {
    public String key() {
        return "circle";
    }
}
