// Stands in for an obfuscated name of coil (coil, an image loader, is served, but holds no such name): the
// disposable handle of an image request.
package coil.request;

public interface d_2 {
    void dispose();
}
