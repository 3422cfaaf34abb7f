// Stands in for an obfuscated name inside retrofit (served): a converter of a response body.
package retrofit2;

import java.io.IOException;

public interface k_2 {
    Object convert(Object value) throws IOException;
}
