// Stands in for an obfuscated name of androidx.fragment (served library): the FragmentManager, with
// the two calls its callers make under short names, handed on to the public API.
package androidx.fragment.app;

public abstract class h0_2 extends FragmentManager {

    /** The fragment added under [tag], or null. */
    public Fragment D(String tag) {
        return findFragmentByTag(tag);
    }

    /** Pops the back stack as [op] asks (the entry it names included). */
    public void x(f0_2 op, boolean allowStateLoss) {
        if (op.name != null || op.id < 0) {
            popBackStack(op.name, POP_BACK_STACK_INCLUSIVE);
        } else {
            popBackStack(op.id, POP_BACK_STACK_INCLUSIVE);
        }
    }
}
