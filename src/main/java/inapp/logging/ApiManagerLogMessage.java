/*
 * Turns a numeric kind into a fixed log text that names one ApiManager operation, so the text is
 * only produced when a logger calls invoke(). The constructor stores the kind and the
 * UriParamsWriter once. invoke() reads both, dereferences the writer and returns the text chosen
 * by the kind.
 */
package inapp.logging;

import functions.LogMessageSupplier;
import request.UriParamsWriter;

// Supplies ApiManager log messages, picked by kind.
public final class ApiManagerLogMessage implements LogMessageSupplier {

    /**
     * Chooses the message: 0 to 6 each pick a specific text, and any other value, negative ones
     * included, falls to the default syncDeviceLevelFrequencyData text.
     */
    public final int kind;
    public final UriParamsWriter apiManager;

    public ApiManagerLogMessage(UriParamsWriter apiManager, int kind) {
        this.kind = kind;
        this.apiManager = apiManager;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UriParamsWriter apiManager = this.apiManager;
        // Example: kind 4 returns the fetchCampaignsPayload text, while kind 9 or -1 returns the
        // default text.
        switch(kind) {
            case 0: {
                // Calling getClass() makes a null apiManager throw NullPointerException before any
                // text is returned, and every branch repeats this call.
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager fetchTestCampaign() : ";
                return message;
            }
            case 1: {
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager fetchCampaignPayload() : ";
                return message;
            }
            case 2: {
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager uploadStats() : ";
                return message;
            }
            case 3: {
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager fetchCampaignMeta() : ";
                return message;
            }
            case 4: {
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager fetchCampaignsPayload() : ";
                return message;
            }
            case 5: {
                apiManager.getClass();
                // Kinds 5 and 6 both name uploadNortaVanEvents, but only kind 5 carries the
                // test-events detail; kind 6 stops at the separator.
                Object message = "InApp_11.2.0_ApiManager uploadNortaVanEvents(): Uploading Test InApp Events";
                return message;
            }
            case 6: {
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager uploadNortaVanEvents() : ";
                return message;
            }
            default:{
                apiManager.getClass();
                Object message = "InApp_11.2.0_ApiManager syncDeviceLevelFrequencyData() : ";
                return message;
            }
        }
    }
}
