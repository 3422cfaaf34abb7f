/*
 * Produces evaluator log lines that tag a campaign id with a screen block or a frequency-capping
 * failure. The stored case number picks the line each time invoke runs.
 */
package app.inapp.log2;

import app.tasks2.ClickHandler;
import callbacks.LogMessageSupplier;

public final class EvaluatorFrequencyMessage implements LogMessageSupplier {
    public final int caseId;
    public final ClickHandler evaluator;
    public final String campaignId;

    public EvaluatorFrequencyMessage(ClickHandler evaluator, String campaignId, int caseId) {
        this.caseId = caseId;
        this.evaluator = evaluator;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        // Case 0 is the screen block and case 1 the all-campaigns capping failure. Every other
        // value, including negatives, gives the tags capping failure.
        switch (caseId) {
            case 0:
                // The getClass call only dereferences the evaluator, so a null evaluator makes
                // invoke throw NullPointerException before any text is built.
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator canShowInAppOnActivity() : InApp blocked on screen: "
                        + this.campaignId;
            case 1:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateFrequencyCapping(): " + this.campaignId
                        + " failed all-campaigns frequency capping.";
            default:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateFrequencyCapping(): " + this.campaignId
                        + " failed tags frequency capping.";
        }
    }
}
