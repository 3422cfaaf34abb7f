// Stands in for an obfuscated name in compose ui-graphics' namespace: the graphics context that
// makes (e) and releases (n) graphics layers.
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.layer.a_2;

public interface x_2 {
    a_2 e();

    void n(a_2 layer);
}
