/*
 * Produces the log message text for one of seven points in MoEDebuggerActivity, chosen by kind.
 * Each message begins with the activity's a_3 value followed by a method label. Kinds 0, 1, 3, 4,
 * 5 and the default pass that value, the label and a fresh StringBuilder to e0_2.p and return its
 * result. Kind 2 instead concatenates the string directly and adds the data URI of the activity's
 * intent.
 */
package app.debugger;

import androidx.compose.ui.node.e0_2;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

public final class DebuggerLogAction implements functions.LogMessageSupplier {
    public final int kind;
    public final MoEDebuggerActivity activity;

    /**
     * The activity comes before kind in the parameter list, unlike the field order.
     */
    public DebuggerLogAction(MoEDebuggerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MoEDebuggerActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                return e0_2.p(activity.a_3, " onOptionsItemSelected(): ", builder);
            }
            case 1: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                return e0_2.p(activity.a_3, " initUIElements(): ", builder);
            }
            case 2: {
                int ignored = MoEDebuggerActivity.Q;
                // getData() may return null, and string concatenation then writes "null" into the
                // message instead of failing.
                return activity.a_3 + " onCreate(): " + activity.getIntent().getData();
            }
            case 3: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                // This message reports a missing SDK instance, while kind 4 uses the bare onCreate
                // label.
                return e0_2.p(activity.a_3, " onCreate(): SDK instance not found.", builder);
            }
            case 4: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                return e0_2.p(activity.a_3, " onCreate(): ", builder);
            }
            case 5: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                return e0_2.p(activity.a_3, " initViewModel(): ", builder);
            }
            // The default branch handles kind 6 and any other value not listed above, including
            // negative values.
            default: {
                int ignored = MoEDebuggerActivity.Q;
                StringBuilder builder = new StringBuilder();
                return e0_2.p(activity.a_3, " initStaticViewData(): ", builder);
            }
        }
    }
}
