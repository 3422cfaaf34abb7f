// Stands in for an obfuscated name of compose ui-text (served): a font weight, handed on to
// FontWeight (b is the semi-bold weight).
package androidx.compose.ui.text.font;

public final class l_2 {
    public static final FontWeight b = FontWeight.Companion.getSemiBold();
}
