// Stands in for an obfuscated name of coil (an image loader that no registry serves here): the
// disposable handle of an image request.
package coil.request;

public interface d_2 {
    void dispose();
}
