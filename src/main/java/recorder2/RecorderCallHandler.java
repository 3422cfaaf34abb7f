/*
 * Answers Flutter method-channel calls for audio recording, with one switch case per method name.
 * Every method except resetPlugin first resolves a RecorderSlot from the call, then works on that
 * slot's RecorderEngine: its recorder, state, path, timer and pause bookkeeping. Cases reply
 * through result, and most also send a completion event back over the plugin channel. openRecorder
 * builds a slot with its engine and stores it by slot number; startRecorder, pauseRecorder,
 * resumeRecorder and stopRecorder then drive that engine.
 */
package recorder2;

import android.os.Handler;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;

import recorder.RecorderEngine;
import recorder.PcmRecorder;
import recorder.MediaRecorder2;
import app.types.ReportManager;

import xyz.canardoux.TauEngine.Flauto;

/// Converts FlutterSound method calls into API calls on a RecorderSlot.
public final class RecorderCallHandler extends RecorderPlugin implements MethodChannel.MethodCallHandler
{
  /**
   * stopRecorder reaches the channel through this static field, so it must refer to a live handler
   * by the time that call arrives.
   */
  public static RecorderCallHandler instance = null;


  @Override
  public final void onMethodCall ( final MethodCall call, final MethodChannel.Result result )
      {
      if ( !call.method.equals( "resetPlugin" ) )
	    {
        // Looked up even for openRecorder, which then builds and stores a fresh slot of its own.
        final RecorderSlot slot = (RecorderSlot) getSlot( call );
        /* @formatter:off */
        switch ( call.method )
	{
          case "startRecorder":
          {
            // Sample rate, channels, bit rate and buffer size stay boxed and may be null; codec,
            // audioSource and the flags are unboxed, so each must be present.
            final Integer sampleRate = (Integer)call.argument( "sampleRate" );
                  final Integer numChannels = (Integer)call.argument( "numChannels" );
                  final Integer bitRate = (Integer)call.argument( "bitRate" );
                  final Integer bufferSize = (Integer)call.argument( "bufferSize" );
                  final int codecInt = (Integer)call.argument( "codec" );
                  // The codec argument is an enum ordinal; a value outside the enum throws
                  // ArrayIndexOutOfBoundsException.
                  final Flauto.t_CODEC codec = Flauto.t_CODEC.values()[ codecInt ];
                  final String path = (String)call.argument( "path" );
                  final int sourceInt = (Integer)call.argument( "audioSource" );
                  final Flauto.t_AUDIO_SOURCE audioSource = Flauto.t_AUDIO_SOURCE.values()[ sourceInt ];
                  final boolean toStream = (boolean)call.argument( "toStream" );
                  final boolean interleaved = (boolean)call.argument( "interleaved" );
                  final boolean enableNoiseSuppression = (boolean)call.argument( "enableNoiseSuppression" );
                  final boolean enableEchoCancellation = (boolean)call.argument( "enableEchoCancellation" );
		RecorderEngine engine = slot.engine;
		RecorderSlot engineSlot = engine.slot;
		// engine.audioSources maps the source enum's ordinal to the value handed to the recorder.
		int source = engine.audioSources[ audioSource.ordinal() ];
		// Pause bookkeeping starts clean, and any earlier recording is stopped before a new one
		// begins.
		engine.pausedDuration = 0L;
		engine.pauseStart = -1L;
		engine.stop();
		String recordPath = null;
		if ( path != null )
		  {
		  // A bare file name is resolved to a full path
		  if ( !path.contains( "/" ) )
		    recordPath = ReportManager.resolvePath( path );
		  else
		    recordPath = path;
		  }
		engine.path = recordPath;
		// The usesPcmRecorder table, indexed by codec ordinal, picks PcmRecorder; other codecs get
		// a MediaRecorder2 tied to this slot.
		if ( RecorderEngine.usesPcmRecorder[ codec.ordinal() ] )
		  engine.recorder = new PcmRecorder();
		else
		  {
		  MediaRecorder2 mediaRecorder = new MediaRecorder2();
		  mediaRecorder.slot = engineSlot;
		  engine.recorder = mediaRecorder;
		  }
		try
		  {
		  engine.recorder.start( numChannels, interleaved, sampleRate, bitRate, bufferSize, codec, recordPath, source, enableNoiseSuppression, enableEchoCancellation, engine );
		  long duration = engine.subscriptionDuration;
		  // A subscription duration of zero leaves the recording without a timer.
		  if ( duration > 0L )
		    engine.setTimer( duration );
		  }
		catch ( Exception e )
		  {
		  // On failure the state stays unchanged and no started event is sent.
		  engineSlot.log( Flauto.t_LOG_LEVEL.ERROR, "Error starting recorder" + e.getMessage() );
		  result.error( "startRecorder", "startRecorder", "Failure to start recorder" );
		  return;
		  }
		engine.state = Flauto.t_RECORDER_STATE.RECORDER_IS_RECORDING;
		engineSlot.sendEvent( "startRecorderCompleted", true, true );
                  result.success( "Media Recorder is started" );
          }
          break;
          case "stopRecorder":
          {
		// The reply carries the path chosen at start, which may be null, as its arg; sendEvent
		// takes only a boolean arg, so this map is built here.
		RecorderEngine engine = slot.engine;
		engine.stop();
		RecorderSlot engineSlot = engine.slot;
		String recordPath = engine.path;
		final HashMap dic = new HashMap();
		dic.put( "slotNo", engineSlot.slotNo );
		dic.put( "state", engineSlot.getState() );
		dic.put( "arg", recordPath );
		dic.put( "success", Boolean.TRUE );
		RecorderCallHandler.instance.channel.invokeMethod( "stopRecorderCompleted", dic );
                  result.success( "Media Recorder is closed" );
          }
          break;
          case "isEncoderSupported":
	    {
                 final int codecInt = (Integer)call.argument( "codec" );
		  final Flauto.t_CODEC codec = Flauto.t_CODEC.values()[ codecInt ];
		  // encoderSupported is indexed by codec ordinal, like the other per-codec tables.
		  result.success( RecorderEngine.encoderSupported[ codec.ordinal() ] );
	    }
          break;
          case "setSubscriptionDuration":
	    {
		// A missing duration is answered with an error before the unboxing below could throw.
		if ( call.argument( "duration" ) == null ) {
		    result.error( "setSubscriptionDuration", "setSubscriptionDuration", "Missing duration" );
		    return;
		  }
		final int duration = (Integer)call.argument( "duration" );
		RecorderEngine engine = slot.engine;
		engine.subscriptionDuration = duration;
		// Without a recorder, the stored value takes effect only at the next startRecorder.
		if ( engine.recorder != null )
		  engine.setTimer( engine.subscriptionDuration );
		result.success( "setSubscriptionDuration: " + duration );
	    }
          break;
          case "deleteRecord":
          {
		final String path = (String)call.argument( "path" );
		// Unlike startRecorder, the path is always resolved here; the reply is true only when the
		// file existed and was deleted.
		File file = new File( ReportManager.resolvePath( path ) );
		result.success( file.exists() && file.delete() );
	    }
          break;
          case "getRecordURL":
          {
		final String path = (String)call.argument( "path" );
		result.success( ReportManager.resolvePath( path ) );
	    }
          break;
          case "pauseRecorder":
          {
		 RecorderEngine engine = slot.engine;
		 Handler handler = engine.handler;
		 if ( handler != null )
		   handler.removeCallbacksAndMessages( null );
		 engine.handler = null;
		 engine.recorder.pause();
		 // Marks the pause start in elapsed-realtime milliseconds for resumeRecorder.
		 engine.pauseStart = SystemClock.elapsedRealtime();
		 engine.state = Flauto.t_RECORDER_STATE.RECORDER_IS_PAUSED;
		 engine.slot.sendEvent( "pauseRecorderCompleted", true, true );
		result.success( "Recorder is paused" );
	    }
          break;
          case "resumeRecorder":
	    {
		RecorderEngine engine = slot.engine;
		engine.setTimer( engine.subscriptionDuration );
		engine.recorder.resume();
		// Add the time spent in pause to the paused duration
		if ( engine.pauseStart >= 0L )
		  engine.pausedDuration = SystemClock.elapsedRealtime() - engine.pauseStart + engine.pausedDuration;
		// -1 marks no pause in progress, so a second resume adds nothing.
		engine.pauseStart = -1L;
		engine.state = Flauto.t_RECORDER_STATE.RECORDER_IS_RECORDING;
		engine.slot.sendEvent( "resumeRecorderCompleted", true, true );
		result.success( "Recorder is resumed" );
	    }
          break;
	  case "closeRecorder":
	    {
		RecorderEngine engine = slot.engine;
		engine.stop();
		// The slot stays stored, so a later startRecorder can reuse its engine.
		engine.state = Flauto.t_RECORDER_STATE.RECORDER_IS_STOPPED;
		result.success( "closeRecorder" );
	    }
	  break;

	  case "openRecorder":
	    {
                  final RecorderSlot newSlot = new RecorderSlot();
                  // The engine is built with the new slot and stored on it before the slot is
                  // registered.
                  final RecorderEngine engine = newSlot.engine = new RecorderEngine( newSlot );
                  final int slotNo2 = (int) call.argument( "slotNo" );
                  slots.set( slotNo2, newSlot );
                  // slotNo is set before the event so that the event reports it.
                  newSlot.slotNo = slotNo2;
	      engine.slot.sendEvent( "openRecorderCompleted", true, true );
		result.success( "openRecorder" );
          }
          break;

          case "setLogLevel":
          {
           }
           break;
          default:
            // Unknown method names are answered with notImplemented.
            result.notImplemented();
        }
/* @formatter:on */
	    } else
	    resetPlugin( call, result );
  }

}
