// Stands in for an obfuscated name in appcompat's namespace: the activity callback that hears of
// support action modes (appcompat's AppCompatCallback, served).
package androidx.appcompat.app;

public interface l_2 extends AppCompatCallback {
}
