// Stands in for an obfuscated name in appcompat's namespace: an action mode (appcompat's public
// ActionMode, served), which the app's action-mode callback wrapper only passes on.
package androidx.appcompat.view;

public abstract class b_2 extends ActionMode {
}
