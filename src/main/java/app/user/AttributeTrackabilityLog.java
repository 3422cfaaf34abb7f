/*
 * Holds a user-attribute handler and an attribute, and builds one of three user-attribute log
 * messages, chosen by kind, only when invoke is called.
 */
package app.user;

import androidx.compose.ui.node.e0_2;

import app.sdk.UserAttribute;

public final class AttributeTrackabilityLog implements Hc.a_2 {
    /**
     * 0 gives the not-trackable message, 1 the getEventForAttribute message, and any other value
     * the unsupported-data-type message.
     */
    public final int kind;
    public final AttributeController handler;
    public final UserAttribute attribute;

    public AttributeTrackabilityLog(AttributeController handler, UserAttribute attribute, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.attribute = attribute;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder("Core_UserAttributeHandler trackUserAttribute(): user attribute with name ");
                // The result is discarded; the call only throws NullPointerException when handler
                // is null.
                this.handler.getClass();
                // The prefix builder, the attribute name and the suffix go to e0_2.p, whose result
                // is returned.
                return e0_2.p(this.attribute.name, " is not trackable", sb);
            }
            case 1:
                this.handler.getClass();
                // This branch prints the attribute's whole string form, not only its name.
                return "Core_UserAttributeHandler getEventForAttribute() : " + this.attribute;
            default: {
                StringBuilder sb = new StringBuilder("Core_UserAttributeHandler Not supported data-type for attribute name: ");
                this.handler.getClass();
                return e0_2.p(this.attribute.name,
                        ". Supported data types: String, Int, Long, Double, Float, Boolean, Date, IntArray, FloatArray, DoubleArray, ShortArray , LongArray, Array<Int>, Array<String>, Array<Short>, Array<Float>, Array<Double>, Array<Long>GeoLocation, Location, JSONObject and JSONArray",
                        sb);
            }
        }
    }
}
