package com.mixpanel.android.norlavo.tracking;

/** The recorder's tracker state whose pending step d a posted task clears (type only). */
public class b_2 {
    public volatile Object d;
}
