package com.moengage.inapp.internal.engine;

import app.sdk.Dimensions;

/**
 * The native in-app view engine, as its log messages see it: its log tag (f), the campaign it
 * builds (e, whose a is the campaign id) and the device's dimensions (c).
 */
public final class a_2 {
    public final String f = "InApp_11.2.0_ViewEngine";
    public final Campaign e;
    public final Dimensions c;

    public a_2(Campaign campaign, Dimensions deviceDimensions) {
        this.e = campaign;
        this.c = deviceDimensions;
    }

    /** The campaign that the engine builds: its id (a). */
    public static final class Campaign {
        public final String a;

        public Campaign(String campaignId) {
            this.a = campaignId;
        }
    }
}
