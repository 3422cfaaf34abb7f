// Stands in for an obfuscated name in fragment's namespace (served): a fragment's state change in a
// transition; c is its fragment, whose shared element callback the transition reads.
package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

public class D0_2 {
    public final TransitionFragment c;

    public D0_2(TransitionFragment fragment) {
        this.c = fragment;
    }

    /** A fragment whose package-private transition callbacks the transition code reads. */
    public static class TransitionFragment extends Fragment {
        @Override
        public SharedElementCallback getEnterTransitionCallback() {
            return super.getEnterTransitionCallback();
        }
    }
}
