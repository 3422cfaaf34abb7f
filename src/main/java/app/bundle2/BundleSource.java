/*
 * Turns one of three source objects into an Android Bundle, choosing the path by the kind number
 * given at construction. Kind 0 pushes the current values of a conversations-list builder's flows
 * and nested providers back into it through set, then turns its values map into key/value pairs
 * for JsonUtils.bundleOf. Kind 1 hands the source to m.c. Any other kind snapshots a
 * StateRegistry: saved lists are copied first, then registered suppliers are invoked, checked and
 * stored under their keys, and each entry lands in the Bundle as a parcelable array list.
 */
package app.bundle2;

import android.os.Bundle;

import androidx.activity.m;

import app.conversations.ConversationsListRenderingBuilder;
import app.sync.StateErrors;
import app.sync.StateRegistry;
import app.types.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.x_2;

import kotlinx.coroutines.flow.O_2;

import logger.LogMessageSupplier;

import v2.BundleProvider;

public final class BundleSource implements BundleProvider {
    /**
     * Selects the branch in toBundle: 0 and 1 have their own cases and every other value,
     * negatives included, takes the StateRegistry path; source must be the type that branch casts
     * to, or toBundle throws ClassCastException.
     */
    public final int kind;
    public final Object source;

    public BundleSource(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Bundle toBundle() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0: {
                ConversationsListRenderingBuilder handle = (ConversationsListRenderingBuilder) obj;
                // Both passes run before values is read, so the snapshot below sees what set
                // recorded for each flow's current value and for each provider's nested bundle,
                // which is built by calling toBundle recursively.
                for (Object item : x_2.W(handle.flows).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String key = (String) entry.getKey();
                    handle.set(((O_2) entry.getValue()).getValue(), key);
                }
                for (Object item : x_2.W(handle.providers).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String key = (String) entry.getKey();
                    handle.set(((BundleProvider) entry.getValue()).toBundle(), key);
                }
                Map values = handle.values;
                Pair[] pairs;
                // An empty map still reaches bundleOf, just with a zero-length pair array.
                if (values.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(values.size());
                    for (Object item : values.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        arrayList.add(new Pair(key, value));
                    }
                    pairs = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                return JsonUtils.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
            }
            case 1:
                return m.c((m) obj);
            default: {
                StateRegistry registry = (StateRegistry) obj;
                androidx.collection.B_2 saved = registry.savedValues;
                Map map;
                // When neither map exists, x_2.M() is used and no supplier is invoked; otherwise
                // the HashMap is presized to the sum of both e fields, e.g. 3 saved plus 2
                // provider entries gives capacity 5.
                if (saved == null && registry.valueProviders == null) {
                    map = x_2.M();
                } else {
                    int savedSize = saved != null ? saved.e : 0;
                    androidx.collection.B_2 providers = registry.valueProviders;
                    int providersSize = providers != null ? providers.e : 0;
                    HashMap result = new HashMap(savedSize + providersSize);

                    // Walks the hash map's metadata groups; a control byte below 0x80 marks a filled slot.
                    if (saved != null) {
                        Object[] keys = saved.b;
                        Object[] entries = saved.c;
                        long[] metadata = saved.a;
                        // With fewer than two metadata words lastGroup is negative and this map
                        // adds nothing; each word covers eight one-byte slots, read lowest byte
                        // first through the shift below.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Before the last group, group - lastGroup is negative, its
                                    // complement is non-negative and the shift gives 0, so 8 slots
                                    // are read; on the last group ~0 shifts to 1, only 7 are read,
                                    // and the break below ends the walk. With lastGroup 2: 8, 8,
                                    // then 7 slots.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            // Keys and values are parallel arrays at the same
                                            // index, so group 1 slot 3 reads keys[11] and
                                            // entries[11].
                                            int index = (group << 3) + slot;
                                            String key = (String) keys[index];
                                            List list = (List) entries[index];
                                            result.put(key, list);
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }

                    // Suppliers are walked after saved values, so for a key in both maps put
                    // replaces the saved list; a single supplier returning null leaves any saved
                    // list for that key in place.
                    androidx.collection.B_2 suppliersMap = registry.valueProviders;
                    if (suppliersMap != null) {
                        Object[] keys = suppliersMap.b;
                        Object[] entries = suppliersMap.c;
                        long[] metadata = suppliersMap.a;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            int index = (group << 3) + slot;
                                            String key = (String) keys[index];
                                            List suppliers = (List) entries[index];
                                            // A lone supplier's non-null value is stored through
                                            // c_2.d; a value canBeSaved rejects aborts the whole
                                            // snapshot with IllegalStateException.
                                            if (suppliers.size() == 1) {
                                                Object value = ((LogMessageSupplier) suppliers.get(0)).invoke();
                                                if (value != null) {
                                                    if (!registry.canBeSaved(value)) {
                                                        String message = StateErrors.unsaveableMessage(value);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    result.put(key, com.bumptech.glide.c_2.d(value));
                                                }
                                            } else {
                                                // Also reached with zero suppliers, giving an empty
                                                // list; nulls are kept as elements, so the list
                                                // length equals the supplier count, and only
                                                // non-null values are checked.
                                                int size = suppliers.size();
                                                ArrayList inputs = new ArrayList(size);
                                                for (int position = 0; position < size; position++) {
                                                    Object value = ((LogMessageSupplier) suppliers.get(position)).invoke();
                                                    if (value != null && !registry.canBeSaved(value)) {
                                                        String message = StateErrors.unsaveableMessage(value);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    inputs.add(value);
                                                }
                                                result.put(key, inputs);
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    map = result;
                }
                // An ArrayList value is put directly and any other List is copied into a new
                // ArrayList; a value that isn't a List fails the cast with ClassCastException.
                Bundle bundle = new Bundle();
                for (Object item : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    bundle.putParcelableArrayList(key,
                            value instanceof ArrayList ? (ArrayList) value : new ArrayList((Collection) value));
                }
                return bundle;
            }
        }
    }
}
