// Stands in for an obfuscated name in compose ui-graphics' namespace: a check that a graphics
// layer can be made for an owner view; there is no hardware layer support to check here.
package androidx.compose.ui.graphics;

import androidx.compose.ui.platform.m;

public final class d_2 {
    private d_2() {
    }

    public static void a(m ownerView) {
        if (ownerView == null) {
            throw new IllegalStateException("No owner view for the graphics layer");
        }
    }
}
