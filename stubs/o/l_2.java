// Stands in for an obfuscated name of appcompat (served) that R8 moved into package o: a menu item
// (type only).
package o;

public class l_2 {
}
