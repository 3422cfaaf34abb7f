/*
 * Runs one speech-recognizer step on the plugin's handler, chosen by kind: 0 cancels, 1 starts
 * listening with the plugin's intent, 2 stops listening, 3 destroys the recognizer, and any other
 * kind reports that listening has ended. Each step reads owner.recognizer when it runs, not when
 * the task is built, and steps 0 to 3 do nothing to the recognizer when it is null.
 * SessionTimerTask builds the timeout variant with the first constructor.
 */
package speech;

import android.speech.SpeechRecognizer;

public final class RecognizerTask implements Runnable {
    public final int kind;
    public final SpeechPlugin owner;

    // Posted by the timeout task; always runs the timeout step.
    public RecognizerTask(SessionTimerTask timerTask, SpeechPlugin owner) {
        // The timer task argument is not stored; only the kind and owner matter.
        this.kind = 4;
        this.owner = owner;
    }

    public RecognizerTask(SpeechPlugin owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechRecognizer recognizer = this.owner.recognizer;
                if (recognizer != null) {
                    recognizer.cancel();
                }
                break;
            }
            case 1: {
                SpeechPlugin plugin = this.owner;
                SpeechRecognizer recognizer = plugin.recognizer;
                if (recognizer != null) {
                    recognizer.startListening(plugin.recognizerIntent);
                }
                break;
            }
            case 2: {
                SpeechRecognizer recognizer = this.owner.recognizer;
                if (recognizer != null) {
                    recognizer.stopListening();
                }
                break;
            }
            case 3: {
                SpeechPlugin plugin = this.owner;
                plugin.debugLog("Recognizer destroy");
                SpeechRecognizer recognizer = plugin.recognizer;
                if (recognizer != null) {
                    recognizer.destroy();
                }
                // Nulled even when it was already null, so later steps see no recognizer and skip
                // their calls.
                plugin.recognizer = null;
                break;
            }
            default:
                // Reached for kind 4 and any other unlisted value.
                this.owner.notifyListening(false);
                break;
        }
    }
}
