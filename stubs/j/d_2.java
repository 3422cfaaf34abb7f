// Stands in for an obfuscated name of androidx.activity's photo picker media types: images and videos.
package j;

public final class d_2 implements g_2 {
}
