package app.json.adapter;

import java.util.List;
import java.util.Map;

/** The bound fields of one class: by JSON name for reading, in order for writing. */
public final class BoundFieldSet {
    public final Map<String, BoundField> readFields;
    public final List<BoundField> writeFields;

    public BoundFieldSet(Map<String, BoundField> readFields, List<BoundField> writeFields) {
        this.readFields = readFields;
        this.writeFields = writeFields;
    }
}
