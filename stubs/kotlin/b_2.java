// Stands in for an obfuscated name in the Kotlin standard library (served): a makes the failed
// Result of a throwable (kotlin.ResultKt.createFailure), as a continuation is resumed with it.
package kotlin;

public final class b_2 {
    private b_2() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
