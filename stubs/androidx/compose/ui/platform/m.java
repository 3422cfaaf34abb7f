// Stands in for an obfuscated name in compose ui's namespace: the view that owns a composition
// (compose's AndroidComposeView); the callers only name its type.
package androidx.compose.ui.platform;

public class m {
}
