/*
 * Captures every argument of one AttributeController.trackAttribute call so that the call can run
 * later through invoke. All fields are final and set once in the constructor. invoke forwards them
 * and ignores anything trackAttribute returns, yielding vc.q_2.a instead.
 */
package app.user;

import android.content.Context;

import app.pending.ResultEmitter;
import app.sdk.Event;
import app.sdk.UserAttribute;
import app.storage.entity.AttributeEntity;

public final class UserAttributeTrackTask implements Hc.a_2 {
    public final AttributeController handler;
    public final Context context;
    public final Event config;
    public final AttributeEntity userData;
    public final AttributeEntity storedData;
    /**
     * Passed through unchanged as the fifth argument of trackAttribute.
     */
    public final boolean flag;
    public final String uniqueId;
    public final UserAttribute attribute;
    public final ResultEmitter trackingContext;

    public UserAttributeTrackTask(AttributeController handler, Context context, Event config, AttributeEntity userData, AttributeEntity storedData, boolean flag, String uniqueId, UserAttribute attribute, ResultEmitter trackingContext) {
        this.handler = handler;
        this.context = context;
        this.config = config;
        this.userData = userData;
        this.storedData = storedData;
        this.flag = flag;
        this.uniqueId = uniqueId;
        this.attribute = attribute;
        this.trackingContext = trackingContext;
    }

    @Override
    public Object invoke() {
        // The arguments must keep this order, which matches the constructor's parameters after
        // handler.
        handler.trackAttribute(context, config, userData, storedData, flag, uniqueId, attribute, trackingContext);
        return vc.q_2.a;
    }
}
