// Stands in for an obfuscated name of androidx.fragment (served library): a Fragment, the screen
// that a navigator shows (type only).
package androidx.fragment.app;

public class G_2 extends Fragment {
}
