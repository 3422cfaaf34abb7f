package app.dispatch2;

import java.util.HashMap;

import printing.PrintJob;

/** The printing plugin's result handler: tells the Dart side, on the job's channel, how a print job ended. */
public final class AnalyticsService {

    public void onPrintResult(PrintJob job, boolean completed, String error) {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("completed", completed);
        arguments.put("error", error);
        arguments.put("job", job.getIndex());
        job.getChannel().invokeMethod("onCompleted", arguments);
    }
}
