// Stands in for Branch's content item (no registry serves Branch): its properties, given as JSON (a()).
package io.branch.indexing;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BranchUniversalObject {
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public JSONObject a() {
        return new JSONObject(properties);
    }
}
