// Stands in for an obfuscated name in compose-ui-text's namespace (served): a range of an annotated
// text, its item a from b to c (as AnnotatedString.Range), which its callers sort by start (b).
package androidx.compose.ui.text;

public final class d_2 {
    public final Object a;
    public final int b;
    public final int c;

    public d_2(Object item, int start, int end) {
        this.a = item;
        this.b = start;
        this.c = end;
    }
}
