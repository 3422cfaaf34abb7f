// Stands in for an obfuscated name that R8 moved into package q4: a clock of the time since boot (j).
package q4;

public interface a_2 {
    long j();
}
