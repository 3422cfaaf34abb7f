// Stands in for an obfuscated name that R8 moved into package q5: a wall clock (kotlinx-datetime's
// Clock) whose k() is the current instant.
package q5;

public interface v_2 {
    kotlin.time.Instant k();
}
