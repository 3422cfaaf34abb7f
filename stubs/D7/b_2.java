// Stands in for an obfuscated name that R8 moved into package D7 (type only).
package D7;

public class b_2 {
}
