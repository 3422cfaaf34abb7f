package com.moe.pushlibrary.activities;

/** The log line of the push landing page's start: the url that it loads. */
public final class MoEActivity$onCreate$4 {
    private MoEActivity$onCreate$4() {
    }

    public static String b(MoEActivity activity, String url) {
        return "Core_MoEActivity onCreate() : Url: " + url;
    }
}
