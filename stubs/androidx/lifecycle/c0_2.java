// Stands in for an obfuscated name of lifecycle-viewmodel (served): a view model.
package androidx.lifecycle;

public abstract class c0_2 extends ViewModel {
}
