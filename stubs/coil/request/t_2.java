// Stands in for an obfuscated name of coil (coil, an image loader, is served, but holds no such name): the
// request manager of a view; b is the view's current request, a() cancels it.
package coil.request;

public final class t_2 {
    public d_2 b;

    public synchronized void a() {
        b = null;
    }
}
