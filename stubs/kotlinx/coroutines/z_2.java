// Stands in for an obfuscated name of kotlinx-coroutines (served): a coroutine scope
// (CoroutineScope), the scope the messaging component is given (type only).
package kotlinx.coroutines;

public interface z_2 extends CoroutineScope {
}
