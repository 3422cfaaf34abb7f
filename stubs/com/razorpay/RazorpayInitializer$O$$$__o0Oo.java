// Stands in for a class of the Razorpay payment SDK (a payment service, not rebuilt; no registry
// serves it): its start-up step (a) does no payment work; it only posts nothing back.
package com.razorpay;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class RazorpayInitializer$O$$$__o0Oo {
    public boolean started;

    public static void a(Context context, Application application, RazorpayInitializer$O$$$__o0Oo initializer, Handler handler) {
        initializer.started = true;
    }
}
