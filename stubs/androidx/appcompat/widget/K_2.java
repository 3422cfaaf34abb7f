// Stands in for an obfuscated name in appcompat's namespace (appcompat is served): a layout listener
// that does one small thing for its view after the next layout pass and then removes itself; kind 4
// places an auto-complete view's open drop-down again (under the view where the layout moved it).
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;

public final class K_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final int kind;

    public K_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (kind == 4 && view instanceof AutoCompleteTextView) {
            AutoCompleteTextView input = (AutoCompleteTextView) view;
            if (input.isPopupShowing()) {
                input.showDropDown();
            }
        }
    }
}
