package app.inapp.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.inapp.html.HtmlViewEngine;
import app.inapp.log2.LogMessageSupplier;
import app.pending.ResultEmitter;
import app.sdk.Dimensions;
import app.sdk.SdkComponents;
import inapp.model.Campaign;
import inapp.model.HtmlCampaignPayload;
import inapp.model.NudgeSettings;
import logger.LoggerKt;

/**
 * The base of an in-app's view engine: it lays the campaign's view out against the device's
 * dimensions and bars ([NudgeSettings]), and an HTML page goes into the layout through the web
 * view step of app.inapp.log2.LogMessageSupplier (kind 20), whose render failures reach the
 * result emitter.
 */
public abstract class InAppCreator extends HtmlViewEngine {
    public final Context context;
    public final Campaign campaign;
    public final ResultEmitter resultEmitter;
    public final String logTag = "InApp_11.2.0_BaseViewEngine";
    public final Dimensions deviceDimensions;
    public final int statusBarHeight;
    /** The view creation meta under the name its log lines read. */
    public final NudgeSettings settings;
    /** The margin that keeps the view below the status bar where the window draws under it. */
    public final int topMargin;
    /** The view made by the last createInApp(); null before. */
    public View view;

    public InAppCreator(Context context, SdkComponents sdkInstance, HtmlCampaignPayload payload,
                        NudgeSettings nudgeSettings, ResultEmitter resultEmitter) {
        super(sdkInstance, payload, nudgeSettings);
        this.context = context;
        this.campaign = payload;
        this.resultEmitter = resultEmitter;
        this.deviceDimensions = nudgeSettings.dimensions;
        this.statusBarHeight = nudgeSettings.statusBarHeight;
        this.settings = nudgeSettings;
        this.topMargin = nudgeSettings.statusBarHeight;
        setRenderListener(failure -> {
            if (resultEmitter != null) {
                resultEmitter.postError(failure);
            }
        });
    }

    /** Lays the campaign's view out. */
    public abstract View buildLayout();

    /** Makes the campaign's view ([buildLayout]) and keeps it in view. */
    public View createInApp() {
        LoggerKt.log(sdkInstance.getDataController(), 0, null, new InAppCreationLogMessage(this, 0), 7);
        LoggerKt.log(sdkInstance.getDataController(), 0, null, new InAppCreationLogMessage(this, 1), 7);
        view = buildLayout();
        return view;
    }

    /** Adds a web view that shows the campaign's HTML, its relative references resolved in [assetsPath]. */
    public void addHtmlView(RelativeLayout layout, String assetsPath) {
        new LogMessageSupplier(this, assetsPath, layout, 20).invoke();
    }
}
