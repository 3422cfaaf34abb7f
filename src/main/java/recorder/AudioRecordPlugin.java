/*
 * Bridges Dart's record calls to one SessionRecorder: each method-channel call is matched by name,
 * its arguments are unpacked, and the recorder's answer or error goes back through the call's
 * Result. The constructor sets up the state event channel first and builds the recorder with the
 * application context and that stream handler. It registers itself for method calls last, so no
 * call can arrive before the recorder exists.
 */
package recorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.types.ReportManager;
import flutter.eventchannel.UiThreadEventStreamHandler;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import recording.EncoderInput;

/**
 * The record plugin's entry: its calls on the channel {@link #CHANNEL} reach a SessionRecorder, and
 * its recording states (RecordState's numbers) go to the Dart side on {@link #STATES}.
 */
public final class AudioRecordPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "record";
    public static final String STATES = "record/states";

    public final SessionRecorder recorder;

    public AudioRecordPlugin(Activity activity, BinaryMessenger messenger) {
        UiThreadEventStreamHandler states = new UiThreadEventStreamHandler();
        states.activity = activity;
        new EventChannel(messenger, STATES).setStreamHandler(states);
        recorder = new SessionRecorder(activity.getApplicationContext(), states);
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "start":
                // Missing numbers fall back to 44,100 Hz, 2 channels and 128,000 bit/s, so a start
                // with only format and path records stereo at 44.1 kHz.
                EncoderInput config = new EncoderInput();
                config.format = call.argument("format");
                String path = call.argument("path");
                // A missing path leaves source null instead of being resolved.
                config.source = path == null ? null : ReportManager.resolvePath(path);
                config.sampleRate = call.argument("sampleRate") == null ? 44_100 : (Integer) call.argument("sampleRate");
                config.channelCount = call.argument("numChannels") == null ? 2 : (Integer) call.argument("numChannels");
                config.bitRate = call.argument("bitRate") == null ? 128_000 : (Integer) call.argument("bitRate");
                // Only an explicit true mutes; a missing or null argument means false.
                config.muteAudio = Boolean.TRUE.equals(call.argument("muteAudio"));
                try {
                    recorder.setConfig(config);
                    result.success(null);
                } catch (IllegalStateException e) {
                    result.error("record", e.getMessage(), null);
                }
                break;
            case "stop":
                // The answer is the file's path, once the recording thread has written its end.
                Handler main = new Handler(Looper.getMainLooper());
                // The stop result is posted to the main looper, since the listener may be called
                // off the main thread and Flutter results are answered on the main thread.
                recorder.setStateListener(stopped -> main.post(() -> result.success(stopped)));
                break;
            case "cancel":
                recorder.cancel();
                result.success(null);
                break;
            case "pause":
                recorder.pause();
                result.success(null);
                break;
            case "resume":
                recorder.resume();
                result.success(null);
                break;
            case "isRecording":
                result.success(recorder.isRecording());
                break;
            case "isPaused":
                result.success(recorder.isPaused());
                break;
            case "getRecordings":
                result.success(recorder.getRecordings());
                break;
            case "dispose":
                recorder.dispose();
                result.success(null);
                break;
            // Unrecognised method names are answered with notImplemented.
            default:
                result.notImplemented();
        }
    }
}
