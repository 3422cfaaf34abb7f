// Stands in for an obfuscated name of media3-common (served) that R8 moved into package d1: the
// audio attributes of a player; a is the content type.
package d1;

public final class e_2 {
    public final int a;

    public e_2(int contentType) {
        this.a = contentType;
    }
}
