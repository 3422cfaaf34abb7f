// Stands in for an obfuscated name that R8 moved into package yc: a coroutine's continuation
// (kotlin.coroutines.Continuation), as a task resumes it with a failure.
package yc;

import kotlin.coroutines.Continuation;

public interface b_2 extends Continuation<Object> {
}
