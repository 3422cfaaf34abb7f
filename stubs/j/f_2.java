// Stands in for an obfuscated name of androidx.activity's photo picker media types: videos only.
package j;

public final class f_2 implements g_2 {
}
