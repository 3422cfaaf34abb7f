/*
 * Holds two executor services behind Kotlin Lazy delegates, each made from a ValueProvider with
 * its own selector on first getValue; getIoExecutor reads one delegate and getExecutor the other.
 */
package app.executor;

import java.util.concurrent.ExecutorService;

import app.inapp.log2.ValueProvider;

import kotlin.Lazy;

public abstract class ExecutorHolder {
   public static final Lazy ioExecutor$delegate = kotlin.a_2.a(new ValueProvider(1));
   public static final Lazy computeExecutor$delegate = kotlin.a_2.a(new ValueProvider(2));

   public static final ExecutorService getIoExecutor() {
      return (ExecutorService)ioExecutor$delegate.getValue();
   }

   public static final ExecutorService getExecutor() {
      return (ExecutorService)computeExecutor$delegate.getValue();
   }
}
