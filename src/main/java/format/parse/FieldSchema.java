package format.parse;

import java.util.List;

/** The fields one run of digits is split into, in order (each a FormatField). */
public final class FieldSchema {
    public final List fields;

    public FieldSchema(List fields) {
        this.fields = fields;
    }
}
