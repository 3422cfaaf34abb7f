// Stands in for an obfuscated name in appcompat's namespace (appcompat is served): its check box,
// which is the served AppCompatCheckBox.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class E_2 extends AppCompatCheckBox {
    public E_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
