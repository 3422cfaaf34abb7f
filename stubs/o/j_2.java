// Stands in for an obfuscated name of appcompat (served) that R8 moved into package o: a menu
// builder (type only).
package o;

public class j_2 {
}
