/*
 * Wraps a V_2 builder so that the channel it yields through a() is wrapped in an AnalyticsService
 * that also receives an Android Context. When the class loads, a static block tries to cast f_2 to
 * a W_2 subclass and build it through its no-arg constructor. If the cast or construction fails,
 * it logs a warning and does not throw.
 */
package app.grpc;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;

import jc.A_2;
import jc.U_2;
import jc.V_2;
import jc.W_2;

import io.buffer.adapter.f_2;

public final class AndroidChannelBuilder extends A_2 {
   private static final String LOG_TAG = "AndroidChannelBuilder";
   public final V_2 provider;
   public Context context;

   static {
      Class okHttpChannelProviderClass = null;
      try {
         Class okHttpChannelProvider = f_2.class;
         okHttpChannelProviderClass = okHttpChannelProvider.asSubclass(W_2.class);
      } catch (ClassCastException e) {
         Log.w(LOG_TAG, "Couldn't cast OkHttpChannelProvider to ManagedChannelProvider", e);
      }

      if (okHttpChannelProviderClass != null) {
         try {
            Constructor ctor = okHttpChannelProviderClass.getConstructor();
            W_2 instance = (W_2) ctor.newInstance();
            instance.getClass();
         } catch (Exception e) {
            // All other reflection related exceptions
            Log.w(LOG_TAG, "Failed to construct OkHttpChannelProvider", e);
         }
      }
   }

   public AndroidChannelBuilder(V_2 builder) {
      this.provider = builder;
   }

   @Override
   public final V_2 d() {
      return this.provider;
   }

   @Override
   public final U_2 a() {
      // The constructor does not set context; a() passes whatever the public field holds at call
      // time, so assign it before building.
      return new AnalyticsService(this.provider.a(), this.context);
   }
}
