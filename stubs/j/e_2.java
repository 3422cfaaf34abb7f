// Stands in for an obfuscated name of androidx.activity's photo picker media types: images only.
package j;

public final class e_2 implements g_2 {
}
