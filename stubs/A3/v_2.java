// Stands in for an obfuscated name that R8 moved into package A3 (type only).
package A3;

public class v_2 {
}
