/*
 * Bridges a Flutter method channel to Android's SpeechRecognizer. Dart calls arrive in
 * onMethodCall, recogniser work is posted to the main-thread handler as tasks, and the
 * recogniser's callbacks come back here as a RecognitionListener. The listening flag is shared
 * state: notifyListening sends notifyStatus only when the flag changes, and listen refuses while
 * it is set. A daemon timer runs an optional timeout task, which stop, cancel, results, errors and
 * detaching cancel. initialize must succeed before listen, since listen refuses without a
 * recogniser.
 */
package speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import player.DispatchTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speech recognition plugin: "initialize" makes the platform's recogniser, "listen" starts it
 * (for at most "listenFor" ms), "stop" and "cancel" end it. The Dart side hears "notifyStatus",
 * "soundLevelChange", "textRecognition" and "notifyError" on the channel. Answers and errors go
 * out on the main thread (DispatchTask kinds 14 and 15).
 */
public final class SpeechPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, RecognitionListener {
    public static final String CHANNEL = "speech_recognition";

    /**
     * Bound to the main looper, so every posted task (recogniser work, replies, sound levels) runs
     * on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MethodChannel channel;
    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    public TimerTask timeoutTask;
    /**
     * A daemon thread, so a pending timeout does not keep the process from exiting.
     */
    private final Timer timer = new Timer("SpeechPlugin", true);
    private Context context;
    private boolean debugLogging;
    private boolean listening;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Stops the timeout and the timer for good before the channel is cleared; a cancelled
        // Timer takes no further tasks.
        cancelTimeout();
        timer.cancel();
        handler.post(new RecognizerTask(this, 3));
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "initialize":
                // Anything but an explicit true, including a missing argument, turns logging off.
                debugLogging = Boolean.TRUE.equals(call.argument("debugLogging"));
                if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                    debugLog("Speech recognition not available on this device");
                    reply(result, false);
                    return;
                }
                // A repeated initialize keeps the existing recogniser instead of making another
                // one.
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                    recognizer.setRecognitionListener(this);
                }
                reply(result, true);
                break;
            case "listen":
                // Refuses a listen before a successful initialize, and a second listen while one
                // is active.
                if (recognizer == null || listening) {
                    reply(result, false);
                    return;
                }
                String localeId = call.argument("localeId");
                // Partial results are on only when the argument is exactly true; the language
                // extra is added only for a given locale id, otherwise the recogniser's default
                // applies.
                recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, Boolean.TRUE.equals(call.argument("partialResults")));
                if (localeId != null) {
                    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeId);
                }
                handler.post(new RecognizerTask(this, 1));
                // A missing, zero or negative listenFor means no timeout; for example, 5000 runs
                // the timeout task 5 s later on the timer thread.
                Integer listenFor = call.argument("listenFor");
                if (listenFor != null && listenFor > 0) {
                    timeoutTask = new SessionTimerTask(this, 0);
                    timer.schedule(timeoutTask, listenFor);
                }
                // Marks listening at once, before the posted start has run, so an immediate second
                // listen is refused.
                notifyListening(true);
                reply(result, true);
                break;
            case "stop":
                // stop leaves listening set; only a later onResults or onError, or a cancel,
                // clears it.
                cancelTimeout();
                handler.post(new RecognizerTask(this, 2));
                reply(result, true);
                break;
            case "cancel":
                cancelTimeout();
                handler.post(new RecognizerTask(this, 0));
                notifyListening(false);
                reply(result, true);
                break;
            default:
                result.notImplemented();
        }
    }

    /** Answers a call on the main thread. */
    private void reply(MethodChannel.Result result, Object value) {
        handler.post(new DispatchTask(14, new ResultChannelHolder(result), value));
    }

    private void cancelTimeout() {
        // Cancelling a task that already ran or was cancelled has no effect, so repeated calls do
        // no harm.
        TimerTask task = timeoutTask;
        if (task != null) {
            task.cancel();
        }
        timeoutTask = null;
    }

    public void debugLog(String message) {
        if (debugLogging) {
            Log.d("SpeechPlugin", message);
        }
    }

    /** {@link #notifyListening} as a task posted to the main thread calls it. */
    public static void handle(SpeechPlugin plugin, boolean isListening) {
        plugin.notifyListening(isListening);
    }

    /** Tells the Dart side that listening started or ended, once per change. */
    public void notifyListening(boolean isListening) {
        // Repeats are dropped; for example, cancel followed by the recogniser's error sends
        // notListening once.
        if (listening == isListening) {
            return;
        }
        listening = isListening;
        debugLog("Notify status: " + (isListening ? "listening" : "notListening"));
        if (channel != null) {
            channel.invokeMethod("notifyStatus", isListening ? "listening" : "notListening");
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        handler.post(new SoundLevelNotifier(this, rmsdB));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        sendResults(partialResults, false);
    }

    @Override
    public void onResults(Bundle results) {
        // Final results go out before notListening, so the Dart side gets the text before the
        // status change.
        sendResults(results, true);
        cancelTimeout();
        notifyListening(false);
    }

    /** The recognised phrases, best first, with their confidence, as "textRecognition". */
    private void sendResults(Bundle bundle, boolean isFinal) {
        ArrayList<String> phrases = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        float[] scores = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        // Without a phrase list, or after detach, nothing is sent; missing scores do not stop
        // sending.
        if (phrases == null || channel == null) {
            return;
        }
        try {
            JSONArray alternates = new JSONArray();
            for (int i = 0; i < phrases.size(); i++) {
                // A phrase without a matching score gets -1.0; for example, three phrases with two
                // scores give the third -1.0.
                alternates.put(new JSONObject().put("recognizedWords", phrases.get(i))
                        .put("confidence", scores != null && i < scores.length ? scores[i] : -1.0));
            }
            String json = new JSONObject().put("alternates", alternates).put("finalResult", isFinal).toString();
            debugLog("Calling results callback");
            channel.invokeMethod("textRecognition", json);
        } catch (JSONException e) {
            debugLog("Results not sent: " + e.getMessage());
        }
    }

    @Override
    public void onError(int error) {
        cancelTimeout();
        try {
            // The code becomes "error_" plus its number (7 gives error_7), every error is marked
            // permanent, and the holder keeps the channel as it is now.
            handler.post(new DispatchTask(15, new MethodChannelHolder(channel),
                    new JSONObject().put("errorMsg", "error_" + error).put("permanent", true)));
        } catch (JSONException e) {
            debugLog("Error not sent: " + e.getMessage());
        }
        notifyListening(false);
    }

    /**
     * The remaining listener callbacks are required by the interface but do nothing here.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
