// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package V7:
// a DASH manifest's UTC timing element (its scheme b and value c).
package V7;

public final class f_2 {
    public final String b;
    public final String c;

    public f_2(String schemeIdUri, String value) {
        this.b = schemeIdUri;
        this.c = value;
    }
}
