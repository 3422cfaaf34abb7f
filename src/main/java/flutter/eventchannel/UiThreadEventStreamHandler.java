/*
 * Holds a Flutter event sink and an activity, and uses the activity to run event work on its UI
 * thread. onListen stores the sink and onCancel clears it. sendEvent posts a UiRunnable built with
 * this handler, the argument and the code 1.
 */
package flutter.eventchannel;

import runnables.UiRunnable;

import android.app.Activity;

import io.flutter.plugin.common.EventChannel;

public final class UiThreadEventStreamHandler implements EventChannel.StreamHandler {

  public Activity activity;

  public EventChannel.EventSink eventSink;

  public final void sendEvent(int arg) {
    Activity activity = this.activity;
    // With no activity set, sendEvent drops the event silently instead of throwing.
    if (activity != null) {
      activity.runOnUiThread(new UiRunnable(this, arg, 1));
    }
  }

  @Override
  public final void onListen(Object arguments, EventChannel.EventSink events) {
    eventSink = events;
  }

  @Override
  public final void onCancel(Object arguments) {
    eventSink = null;
  }
}
