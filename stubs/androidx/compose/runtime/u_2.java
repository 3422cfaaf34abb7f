// Stands in for an obfuscated name in compose runtime's namespace (a composition's record of the
// state it reads and writes): the callers only hand it each value read (u) or changed (v).
package androidx.compose.runtime;

public abstract class u_2 {
    public abstract void u(Object value);

    public abstract void v(Object value);
}
