// Stands in for an obfuscated name of kotlinx-coroutines (served): a coroutine dispatcher
// (CoroutineDispatcher), as a delayed continuation is resumed on it (type only).
package kotlinx.coroutines;

public abstract class W_2 extends CoroutineDispatcher {
}
