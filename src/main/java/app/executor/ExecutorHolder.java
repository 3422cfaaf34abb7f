package app.executor;

import java.util.concurrent.ExecutorService;

import app.inapp.log2.ValueProvider;

import vc.f_2;

public abstract class ExecutorHolder {
   /**
    * getIoExecutor casts this delegate's value, so the provider built with 1 must yield an
    * ExecutorService.
    */
   public static final f_2 ioExecutor$delegate = kotlin.a_2.a(new ValueProvider(1));
   public static final f_2 computeExecutor$delegate = kotlin.a_2.a(new ValueProvider(2));

   public static final ExecutorService getIoExecutor() {
      return (ExecutorService)ioExecutor$delegate.getValue();
   }
}
