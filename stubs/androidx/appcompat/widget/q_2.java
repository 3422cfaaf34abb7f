// Stands in for an obfuscated name in appcompat's namespace (appcompat is served): the callback of a
// menu presenter, which its implementers are handed as; the menu's calls reach them as menu.MenuCallback.
package androidx.appcompat.widget;

public interface q_2 {
}
