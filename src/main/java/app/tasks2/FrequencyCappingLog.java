/*
 * Produces a log payload for a map when invoke() runs, using the variant fixed at construction.
 * Variants 0 and 1 encode the map into a value named "PushPayload" or "storedIdentifiers", and
 * every other variant concatenates the map into a text line.
 */
package app.tasks2;

import java.util.Map;

import app.serialization.JsonEncoding;
import com.bumptech.glide.c_2;
import entries.NamedValue;
import functions.LogMessageSupplier;
import nd.r0_2;

public final class FrequencyCappingLog implements LogMessageSupplier {
    public final int variant;
    /**
     * The constructor stores the caller's map itself, not a copy, so changes made before invoke()
     * runs show in the output.
     */
    public final Map data;

    public FrequencyCappingLog(int n, Map data) {
        this.variant = n;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                r0_2 key = r0_2.a;
                return c_2.H(new NamedValue("PushPayload", JsonEncoding.encode(Jc.a_2.b(key, key), this.data)));

            case 1:
                od.b_2 json = od.b_2.d;
                json.getClass();
                final r0_2 serializer2 = r0_2.a;
                final nd.E_2 mapSerializer = new nd.E_2(serializer2, serializer2, 1);
                return c_2.H(new NamedValue("storedIdentifiers", json.d((kotlinx.serialization.KSerializer) Jc.a_2.y(mapSerializer), this.data)));

            default:
                // Any variant other than 0 or 1 lands here; the map is rendered with its own
                // toString(), so a null map prints as "null".
                return "InApp_11.2.0_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): updatedData " + this.data;
        }
    }
}
