// Stands in for an obfuscated name that R8 moved into package yc: a one-time initialisation that
// may fail with an IOException (c).
package yc;

import java.io.IOException;

public interface f_2 {
    void c() throws IOException;
}
