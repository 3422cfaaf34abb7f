// Stands in for an obfuscated name in compose ui-graphics' namespace: the platform part of a
// graphics layer (GraphicsLayerImpl).
package androidx.compose.ui.graphics.layer;

public final class b_2 {
}
