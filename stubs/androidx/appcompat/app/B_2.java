// Stands in for an obfuscated name in appcompat's namespace: the compat delegate of an activity
// (appcompat's AppCompatDelegateImpl), reduced to the state that the app's action-mode callback
// wrapper reads and writes: the window (K), the callback (M), the current mode (T), its view (U),
// the pending show runnable (V, W), the running fade (X) and the sub-decor (Z). J() updates the
// status guard (nothing to update here), J (the field) is the delegate's context, s(j) takes the delegate's configuration time and s(menu)
// closes the action bar's menu.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;
import android.view.Window;
import androidx.appcompat.view.b_2;
import androidx.core.view.U_2;

public class B_2 extends p_2 {
    public Context J;
    public Window K;
    public Object M;
    public b_2 T;
    public View U;
    public Object V;
    public Runnable W;
    public U_2 X;
    public View Z;
    public long configurationTime;

    public void J() {
    }

    public void s(long time) {
        configurationTime = time;
    }

    /** Closes the action bar's menu: the window's callback hears that its panel closed. */
    public void s(androidx.appcompat.view.menu.MenuBuilder menu) {
        if (K != null && K.getCallback() != null) K.getCallback().onPanelClosed(108, menu);
    }
}
