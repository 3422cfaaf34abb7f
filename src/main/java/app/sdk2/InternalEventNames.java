/*
 * Holds one fixed set of 24 event names, exposed under two fields.
 */
package app.sdk2;

import java.util.Set;

public abstract class InternalEventNames {
    /**
     * Built once at class load from 24 literals, including the coupon-copy event tracked by
     * CouponCodeCopyListener. gdprWhitelistEvents refers to this same object, so both fields
     * always hold the same names.
     */
    public static final Set EVENT_NAMES = kotlin.collections.m.b1(new String[]{"NOTIFICATION_RECEIVED_MOE", "NOTIFICATION_CLICKED_MOE", "EVENT_ACTION_COUPON_CODE_COPY", "TOKEN_EVENT", "MOE_IN_APP_SHOWN", "MOE_IN_APP_CLICKED", "MOE_IN_APP_AUTO_DISMISS", "MOE_IN_APP_DISMISSED", "MOE_APP_RATED", "MOE_CARD_DELIVERED", "MOE_CARD_IMPRESSION", "MOE_CARD_CLICKED", "MOE_CARD_DISMISSED", "MOE_CARD_INBOX_CLICKED", "NOTIFICATION_OFFLINE_MOE", "DT_CAMPAIGN_SCHEDULED", "EVENT_ACTION_ACTIVITY_START", "MOE_APP_EXIT", "INSTALL", "UPDATE", "MOE_PERSONALIZATION_MESSAGE_SHOWN", "MOE_PERSONALIZATION_MESSAGE_CLICKED", "MOE_OFFERING_SHOWN", "MOE_OFFERING_CLICKED"});

    /** The events still tracked when the user opted out of data tracking: the SDK's own. */
    public static final Set<String> gdprWhitelistEvents = EVENT_NAMES;
}
