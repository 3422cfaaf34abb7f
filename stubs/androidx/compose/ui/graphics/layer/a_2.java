// Stands in for an obfuscated name in compose ui-graphics' namespace: a graphics layer
// (GraphicsLayer) over its platform part; r is set once it is released, b() lets go of its part.
package androidx.compose.ui.graphics.layer;

public final class a_2 {
    public b_2 impl;
    public boolean r;

    public a_2(b_2 impl) {
        this.impl = impl;
    }

    public void b() {
        impl = null;
    }
}
