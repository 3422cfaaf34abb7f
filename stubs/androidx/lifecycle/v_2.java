// Stands in for an obfuscated name inside androidx.lifecycle (served): a lifecycle owner, the
// served LifecycleOwner under the name its callers use.
package androidx.lifecycle;

public interface v_2 extends LifecycleOwner {
}
