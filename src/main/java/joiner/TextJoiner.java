package joiner;

import com.google.common.base.Joiner;

import java.util.List;

/** Joins lines of text with a separator (Guava's {@link Joiner}); the kind is not read. */
public final class TextJoiner {
    private final Joiner joiner;

    public TextJoiner(String separator, int kind) {
        this.joiner = Joiner.on(separator);
    }

    public String join(List<?> parts) {
        return joiner.join(parts);
    }
}
