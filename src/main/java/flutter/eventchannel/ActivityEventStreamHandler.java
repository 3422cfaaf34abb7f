/*
 * Tracks the event sink Flutter hands over: onListen stores it and onCancel sets it back to null.
 * Code that uses eventSink must therefore check it for null.
 */
package flutter.eventchannel;

import android.app.Activity;

import io.flutter.plugin.common.EventChannel;

public final class ActivityEventStreamHandler implements EventChannel.StreamHandler {

  public Activity activity;

  public EventChannel.EventSink eventSink;

  @Override
  public final void onListen(Object arguments, EventChannel.EventSink events) {
    eventSink = events;
  }

  @Override
  public final void onCancel(Object arguments) {
    eventSink = null;
  }
}
