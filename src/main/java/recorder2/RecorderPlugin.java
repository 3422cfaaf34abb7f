package recorder2;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** The recorder plugin's channel and its slots, one per recorder that the Dart side opened. */
public abstract class RecorderPlugin {
    public MethodChannel channel;
    /** The application's context, which MediaRecorder needs. */
    public Context context;
    public final List<RecorderSlotBase> slots = new ArrayList<>();

    /** The slot that the call's "slotNo" names, null until openRecorder fills it; the list grows to hold it. */
    public final RecorderSlotBase getSlot(MethodCall call) {
        int slotNo = (Integer) call.argument("slotNo");
        while (slots.size() <= slotNo) {
            slots.add(null);
        }
        return slots.get(slotNo);
    }

    /** Releases every slot and forgets them. */
    public final void resetPlugin(MethodCall call, MethodChannel.Result result) {
        for (RecorderSlotBase slot : slots) {
            if (slot != null) {
                slot.release();
            }
        }
        slots.clear();
        result.success(0);
    }
}
