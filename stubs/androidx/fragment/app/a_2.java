// Stands in for an obfuscated name of androidx.fragment (served library): a back-stack record (a
// fragment transaction) with its fields under short names, handed on to a transaction of the
// manager's public API when it is committed.
package androidx.fragment.app;

public class a_2 {
    private final FragmentTransaction transaction;
    /** Whether the operations may be reordered. */
    public boolean p;
    /** Whether this transaction may join the back stack. */
    public boolean h;
    /** Whether this transaction joins the back stack on commit. */
    public boolean g;
    /** The back-stack entry's name. */
    public String i;

    public a_2(h0_2 manager) {
        transaction = manager.beginTransaction();
        h = transaction.isAddToBackStackAllowed();
    }

    /** Adds [fragment] to [containerViewId] under [tag]: op 2 replaces what the container shows, any other op adds. */
    public void c(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** Commits the transaction; the second flag is taken and not used. */
    public int f(boolean allowStateLoss, boolean second) {
        transaction.setReorderingAllowed(p);
        if (g) {
            transaction.addToBackStack(i);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
