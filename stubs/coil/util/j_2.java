// Stands in for an obfuscated name of coil (coil is served, but holds no such name): the listener that a network observer
// tells when the device goes on or off line.
package coil.util;

public interface j_2 {
    void a(boolean isOnline);
}
