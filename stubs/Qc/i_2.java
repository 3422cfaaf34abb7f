// Stands in for an obfuscated name of the Kotlin standard library's text helpers, as the image
// loader's mappers call them: Y0 is isBlank.
package Qc;

public final class i_2 {
    private i_2() {
    }

    public static boolean Y0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
