/*
 * Packs many small deferred callbacks into one Runnable: kind picks a switch branch, and target
 * and argument are cast to whatever that branch expects, so a mismatched kind and object fails
 * with ClassCastException when run, not when built. Branches include forwarding to gRPC call
 * listeners, guarded header and message delivery that records a failure status and cancels the
 * call, proxy-aware address resolution posted back onto a synchronization context, subchannel
 * address-list updates, hedged-substream scheduling, a barrier and latch wait, and a few unrelated
 * callbacks. Kinds 19 and 20 feed each other: 20 creates a substream and queues a 19 whose target
 * is the 20 task itself, and 19 may schedule a fresh 20 on a timer.
 */
package app.grpc;

import G3.m;
import G3.o_2;

import app.font.ConversionListener;
import app.network.ConnectivityReceiver;
import app.typeface.TypefaceCallback;

import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.b0_2;

import com.google.common.base.i_2;
import com.segment.analytics.e_2;

import io.grpc.ConnectivityState;
import io.grpc.ProxiedSocketAddress;
import io.grpc.internal.g_2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import jc.X_2;
import jc.c0_2;
import jc.f_2;
import jc.i0_2;
import jc.j0_2;
import jc.n_2;
import jc.o0_2;
import jc.p0_2;
import jc.s0;
import jc.u_2;
import jc.w_2;
import jc.x_2;

import kotlinx.coroutines.W_2;
import kotlinx.coroutines.k_2;

import app.transport.D_2;
import app.transport.E1_2;
import app.transport.G0_2;
import app.transport.G1_2;
import app.transport.G_2;
import app.transport.H0;
import app.transport.H1_2;
import app.transport.J_2;
import app.transport.M_2;
import app.transport.N_2;
import app.transport.r0_2;
import app.transport.z0_2;

// Runs one of several deferred actions, selected by kind.
public final class DeferredTask implements Runnable {
   /**
    * Values 0 to 27 have dedicated cases; any other value falls to the default branch.
    */
   public final int kind;
   /**
    * For kinds 19 and 21 to 23 this is another task or an ActionHandler whose own target holds the
    * stream.
    */
   public final Object target;
   public final Object argument;

   public DeferredTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Stores the two objects swapped, so target receives the third parameter and argument the
    * second; flag only selects this overload and is not kept.
    */
   public DeferredTask(int kind, Object target, Object argument, boolean flag) {
      this.kind = kind;
      this.target = argument;
      this.argument = target;
   }

   /**
    * Fixes kind 14; the listener stays in argument for the callbacks that case 14 posts with this
    * task attached.
    */
   public DeferredTask(io.grpc.internal.c_2 obj, f_2 drainStreams$Listener) {
      this.kind = 14;
      this.target = obj;
      i_2.j(drainStreams$Listener, "savedListener");
      this.argument = drainStreams$Listener;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // Unregisters the connectivity receiver from the context held by the AnalyticsService
      // target.
      case 0:
         ((AnalyticsService)this.target).context.unregisterReceiver((ConnectivityReceiver)this.argument);
         break;
      case 1:
         ((k_2)this.target).B((W_2)this.argument);
         break;
      // Cancels the call wrapped by the pending call, passing the status's b and c fields.
      case 2: {
         G0_2 pendingCall = (G0_2)this.target;
         o0_2 status = (o0_2)this.argument;
         pendingCall.h.cancel(status.b, status.c);
         break;
      }
      case 3:
         ((G0_2)this.target).h.sendMessage(this.argument);
         break;
      // Once d holds a failure status, later headers are dropped, so the listener hears nothing
      // after its first failure.
      case 4: {
         G_2 callListener = (G_2)this.target;
         c0_2 headers = (c0_2)this.argument;
         if (callListener.d != null) {
            return;
         }

         try {
            callListener.b.onHeaders(headers);
            return;
         } catch (Throwable e) {
            // A listener exception becomes the stored status and cancels the call; it is not
            // rethrown, so the executing thread keeps running.
            callListener.d = o0_2.f.f(e).g("Failed to read headers");
            callListener.a.cancel("Failed to read headers", e);
            return;
         }
      }
      // Same guard as kind 4, applied to messages: after the first failure every later message is
      // dropped.
      case 5: {
         G_2 callListener = (G_2)this.target;
         Object message = this.argument;
         if (callListener.d != null) {
            return;
         }

         try {
            callListener.b.onMessage(message);
            return;
         } catch (Throwable e) {
            callListener.d = o0_2.f.f(e).g("Failed to read message.");
            callListener.a.cancel("Failed to read message.", e);
            return;
         }
      }
      case 6:
         // Passes the channel's P flag to i_2.q with a shut-down message; this branch does no
         // other work.
         i_2.q(((g_2)((J_2)this.target).h.b).P.get(), "Channel must have been shut down");
         break;
      case 7:
         ((N_2)this.target).d.a((n_2)this.argument);
         break;
      case 8:
         ((N_2)this.target).d.d((w_2)this.argument);
         break;
      case 9:
         ((N_2)this.target).d.f((u_2)this.argument);
         break;
      case 10:
         ((N_2)this.target).d.e((pc.a_2)this.argument);
         break;
      case 11:
         ((N_2)this.target).d.j((o0_2)this.argument);
         break;
      case 12:
         ((M_2)this.target).a.a((e_2)this.argument);
         break;
      case 13:
         ((M_2)this.target).a.n((c0_2)this.argument);
         break;
      case 14: {
         io.grpc.internal.c_2 resolver = (io.grpc.internal.c_2)this.target;
         String host = resolver.o;
         s0 syncContext = resolver.s;
         Logger logger = io.grpc.internal.c_2.A;
         Level level = Level.FINER;
         // The isLoggable check avoids building the message string when FINER logging is off.
         if (logger.isLoggable(level)) {
            logger.finer("Attempting DNS resolution of " + host);
         }

         j0_2 result = null;
         try {
            // lets the IOException handler below compile
            if (false) {
               throw (IOException) null;
            }

            // An unresolved host and port pair lets resolver.j decide on a proxy without any name
            // lookup taking place here.
            InetSocketAddress unresolvedAddress = InetSocketAddress.createUnresolved(host, resolver.p);
            ProxiedSocketAddress proxiedAddress = resolver.j.a(unresolvedAddress);
            x_2 proxyGroup;
            if (proxiedAddress != null) {
               proxyGroup = new x_2(proxiedAddress);
            } else {
               proxyGroup = null;
            }

            // With a proxy, the result holds one address group for the proxied address, taking c
            // and d as j0_2.a() left them; without one, resolver.E() resolves the host.
            if (proxyGroup != null) {
               if (logger.isLoggable(level)) {
                  logger.finer("Using proxy address " + proxyGroup);
               }

               b0_2 resultBuilder = j0_2.a();
               List addresses = Collections.singletonList(proxyGroup);
               p0_2 addressesOrError = new p0_2(null, addresses);
               resultBuilder.b = addressesOrError;
               result = new j0_2(addressesOrError, (jc.a_2)resultBuilder.c, (i0_2)resultBuilder.d);
            } else {
               result = resolver.E();
            }

            // Results and IO errors are posted to syncContext instead of being handled here, so
            // the follow-up runs on that context, not on this worker thread.
            syncContext.execute(new com.mixpanel.android.norlavo.debug.a_2(21, this, result));
         } catch (IOException e) {
            syncContext.execute(new com.mixpanel.android.norlavo.debug.a_2(22, this, e));
         } finally {
            // The finally block also runs on other exceptions; succeeded is true only when a
            // result exists and its a.a() returns true, and m is posted after the result or error.
            boolean succeeded = result != null && result.a.a();
            syncContext.execute(new m(this, succeeded, 3));
         }
         break;
      }
      case 15: {
         // Saves the address at the current position (group b, index c) before the list is
         // swapped. Example: old groups [[A,B],[C]] with b=1, c=0 saves C.
         G4.f_2 index = ((r0_2)this.target).n;
         SocketAddress previousAddress = (SocketAddress)((x_2)((List)index.d).get(index.b)).a.get(index.c);
         G4.f_2 updatedIndex = ((r0_2)this.target).n;
         updatedIndex.d = (List)this.argument;
         updatedIndex.n();
         ((r0_2)this.target).o = (List)this.argument;
         ConnectivityState currentState = ((r0_2)this.target).y.a;
         ConnectivityState ready = ConnectivityState.READY;
         lc.o0_2 transportToShutdown = null;
         // Only a READY or CONNECTING subchannel has a current address worth keeping; in other
         // states the new list is simply adopted.
         if (currentState == ready || ((r0_2)this.target).y.a == ConnectivityState.CONNECTING) {
            G4.f_2 searchIndex = ((r0_2)this.target).n;
            boolean found = false;

            // Continuing the example, new groups [[C,D]] find C at group 0, index 0, so b=0, c=0
            // and the connection is left alone.
            for(int group = 0; group < ((List)searchIndex.d).size(); ++group) {
               int position = ((x_2)((List)searchIndex.d).get(group)).a.indexOf(previousAddress);
               if (position != -1) {
                  searchIndex.b = group;
                  searchIndex.c = position;
                  found = true;
                  break;
               }
            }

            // the previous address is no longer listed, so its transport is dropped
            if (!found) {
               // A READY transport is detached for the delayed shutdown below and the state drops
               // to IDLE; a CONNECTING one is shut down at once with a status, then r0_2.g is
               // called.
               if (((r0_2)this.target).y.a == ready) {
                  transportToShutdown = ((r0_2)this.target).x;
                  ((r0_2)this.target).x = null;
                  ((r0_2)this.target).n.n();
                  r0_2.f((r0_2)this.target, ConnectivityState.IDLE);
               } else {
                  ((r0_2)this.target).w.c(o0_2.n.g("InternalSubchannel closed pending transport due to address change"));
                  r0_2 pendingSubchannel = (r0_2)this.target;
                  pendingSubchannel.w = null;
                  pendingSubchannel.n.n();
                  r0_2.g((r0_2)this.target);
               }
            }
         }

         if (transportToShutdown != null) {
            r0_2 subchannel = (r0_2)this.target;
            // If an earlier delayed shutdown is still scheduled in s, its transport t is shut down
            // now and both fields cleared, so only the newest transport waits.
            if (subchannel.s != null) {
               subchannel.t.c(o0_2.n.g("InternalSubchannel closed transport early due to address change"));
               ((r0_2)this.target).s.t();
               r0_2 earlySubchannel = (r0_2)this.target;
               earlySubchannel.s = null;
               earlySubchannel.t = null;
            }

            r0_2 scheduledSubchannel = (r0_2)this.target;
            scheduledSubchannel.t = transportToShutdown;
            s0 scheduler = scheduledSubchannel.m;
            // Task 29 runs 5 seconds later through scheduler m on f; s keeps its handle so a later
            // address change can act on it early.
            app.task.TaskRunnable shutdownTask = new app.task.TaskRunnable(this, 29);
            TimeUnit unit = TimeUnit.SECONDS;
            scheduledSubchannel.s = scheduler.c(scheduledSubchannel.f, shutdownTask, 5L, unit);
         }
         break;
      }
      case 16:
         ((io.grpc.internal.f_2)this.target).E((o0_2)this.argument);
         break;
      case 17: {
         // If helper.j holds g_2.s0, the call is parked in channel.L, which is created on first
         // use together with a j0.A(M, true) call; otherwise pendingCall.d() runs at once.
         H0 helper = (H0)this.target;
         g_2 channel = helper.m;
         G0_2 pendingCall = (G0_2)this.argument;
         if (helper.j.get() == g_2.s0) {
            if (channel.L == null) {
               channel.L = new LinkedHashSet<>();
               channel.j0.A(channel.M, true);
            }

            channel.L.add(pendingCall);
         } else {
            pendingCall.d();
         }
         break;
      }
      case 18: {
         ((lc.o_2)this.argument).run();
         G0_2 pendingCall = (G0_2)this.target;
         pendingCall.p.m.x.execute(new D_2(pendingCall, 1));
         break;
      }
      case 19: {
         // The target is the kind-20 task that queued this one, so its target is the stream and
         // its argument the hedging handle it was scheduled with.
         DeferredTask hedgingTask = (DeferredTask)this.target;
         Object lock = ((z0_2)hedgingTask.target).i;
         o_2 scheduledHedging = null;
         boolean cancelled = true;
         // Stream state o and w change only under the stream's lock i; if the handle's c flag is
         // set, nothing changes and cancelled stays true.
         synchronized(lock) {
            if (!((o_2)hedgingTask.argument).c) {
               z0_2 stream = (z0_2)hedgingTask.target;
               stream.o = stream.o.a((G1_2)this.argument);
               boolean scheduleNext = false;
               // Another hedge is allowed only if t() accepts the new state and there is no
               // throttle or its d count exceeds b. Example: b=3, d=4 allows it; d=3 does not.
               if (stream.t(stream.o)) {
                  H1_2 throttle = stream.m;
                  scheduleNext = throttle == null || throttle.d.get() > throttle.b;
               }

               if (scheduleNext) {
                  scheduledHedging = new o_2(stream.i);
                  stream.w = scheduledHedging;
               } else {
                  E1_2 state = stream.o;
                  E1_2 frozenState = state;
                  // Otherwise o becomes a copy with h set to true and w is cleared; a state whose
                  // h is already true is reused as is.
                  if (!state.h) {
                     frozenState = new E1_2(state.b, state.c, state.d, state.f, state.g, state.a, true, state.e);
                  }

                  stream.o = frozenState;
                  stream.w = null;
               }

               cancelled = false;
            }
         }

         // When cancelled, the new substream gets an ActionHandler of kind 17 through l and is
         // then closed with an "Unneeded hedging" status through j.
         if (cancelled) {
            G1_2 substream = (G1_2)this.argument;
            substream.a.l(new app.action.ActionHandler(17, (z0_2)hedgingTask.target, substream, false));
            ((G1_2)this.argument).a.j(o0_2.f.g("Unneeded hedging"));
         } else {
            // The next hedge timer is scheduled outside the lock, delayed by g.b nanoseconds, and
            // its future is stored in the new handle through o.
            if (scheduledHedging != null) {
               z0_2 stream = (z0_2)hedgingTask.target;
               scheduledHedging.o(stream.d.schedule(new DeferredTask(20, stream, scheduledHedging), stream.g.b, TimeUnit.NANOSECONDS));
            }

            ((z0_2)hedgingTask.target).r((G1_2)this.argument);
         }
         break;
      }
      case 20: {
         z0_2 stream = (z0_2)this.target;
         // Runs when the hedging delay ends; a null substream from p ends the task, otherwise kind
         // 19 is queued on executor b with this task as its target.
         G1_2 substream = stream.p(stream.o.e, false, true);
         if (substream == null) {
            return;
         }

         ((z0_2)this.target).b.execute(new DeferredTask(19, this, substream));
         break;
      }
      // Kinds 21 to 23 reach the stream through an ActionHandler's target: 21 and 23 pass headers
      // or a value to its u listener, and 22 passes the substream to r.
      case 21:
         ((z0_2)((app.action.ActionHandler)this.target).target).u.n((c0_2)this.argument);
         break;
      case 22: {
         z0_2 stream = (z0_2)((app.action.ActionHandler)this.target).target;
         G1_2 substream = (G1_2)this.argument;
         X_2 unused = z0_2.E;
         stream.r(substream);
         break;
      }
      case 23:
         ((z0_2)((app.action.ActionHandler)this.target).target).u.a((e_2)this.argument);
         break;
      // The barrier wait is capped at 1000 ms; a broken or timed-out barrier skips the latch wait,
      // and an interrupt restores the thread's interrupt flag before returning.
      case 24:
         try {
            ((CyclicBarrier)this.argument).await(1000L, TimeUnit.MILLISECONDS);
            ((CountDownLatch)this.target).await();
            return;
         } catch (BrokenBarrierException | TimeoutException e) {
            return;
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
      case 25:
         // Resumes the continuation obtained from the argument, passing kotlin.b_2.a applied to
         // the target throwable.
         kotlin.coroutines.intrinsics.a_2.a0((yc.b_2)this.argument).resumeWith(kotlin.b_2.a((Throwable)this.target));
         break;
      case 26: {
         w3.b_2 threadFactory = (w3.b_2)this.target;
         // When d is set, any network access from this thread kills the process; the policy is in
         // place before the wrapped runnable starts.
         if (threadFactory.d) {
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectNetwork().penaltyDeath().build());
         }

         try {
            ((Runnable)this.argument).run();
         } catch (Throwable e) {
            threadFactory.c.getClass();
            if (Log.isLoggable("GlideExecutor", 6)) {
               Log.e("GlideExecutor", "Request threw uncaught throwable", e);
            }
         }
         break;
      }
      case 27: {
         ConversionListener listener = (ConversionListener)this.argument;
         Typeface typeface = (Typeface)this.target;
         TypefaceCallback callback = (TypefaceCallback)listener.callback;
         // A listener with no callback set is skipped without error.
         if (callback != null) {
            callback.onTypeface(typeface);
         }
         break;
      }
      // Any other kind, including negative values and those above 27, hands the target to the
      // argument's accept.
      default:
         ((app.init.ActivityIntentConsumer)this.argument).accept(this.target);
      }

   }
}
