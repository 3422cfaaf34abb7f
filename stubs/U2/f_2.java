// Stands in for an obfuscated name that R8 moved into package U2: a parser made with a kind; kind 16
// parses the xs:dateTime UTC time that a DASH manifest's timing element points at (type only).
package U2;

public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
