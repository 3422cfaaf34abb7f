/*
 * Pairs a source object with an int in one supplier whose invoke() switches on the variant. Most
 * variants cast the source to a type fixed per case and return a text line built around the int.
 * Variant 11 instead returns a view looked up with the int as its id, and 12 hands a scroller
 * built with the int to a message log's layout manager and returns a constant. The source type
 * must match the variant, or the cast throws ClassCastException when invoke() runs.
 */
package app.tasks2;

import actions.ActionHandler;
import app.holder.TaggedHolder;
import app.inapp.log2.ComponentHolder;
import app.inapp.view.HtmlInAppViewEngine;
import app.inapp.widget.WidgetHolder;
import app.bundle.ExceptionMapper;
import app.debugger2.DebuggerViewModel;
import app.storage.StorageDao;
import app.ui.util.ViewHelpers;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.T_2;

import campaign.CampaignStateUpdate;
import functions.LogMessageSupplier;
import inapp.InAppManager;
import logger.LogLevel2;
import scroll.ListScroller;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class SdkLogMessage implements LogMessageSupplier {
    public final int variant;
    public final Object source;
    public final int value;

    /**
     * The arguments come in the order source, value, variant, so the variant is last, unlike the
     * field order.
     */
    public SdkLogMessage(Object source, int value, int id) {
        this.variant = id;
        this.source = source;
        this.value = value;
    }

    /**
     * Always selects variant 6, with the activity string as source and the text number as value.
     */
    public SdkLogMessage(ComponentHolder componentHolder, String activity, int text) {
        this.variant = 6;
        this.source = activity;
        this.value = text;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((CampaignStore) this.source).getClass();
                return "PushBase_10.1.0_PushHelper updatePushPermissionRequestCount(): " + value;

            case 1:
                ((TaggedHolder) this.source).getClass();
                return "Core_BatchHelper getBatchData() : batch size = " + value;

            case 2:
                ((InAppManager) this.source).getClass();
                return "InApp_11.2.0_LocalRepositoryImpl markAllCampaignsInActive(): updated " + value + " campaigns as inactive.";

            case 3:
                CampaignStateUpdate stateUpdate = (CampaignStateUpdate) this.source;
                stateUpdate.getClass();
                String str = (String) stateUpdate.stateUpdates;
                int count3 = this.value;
                return "InApp_11.2.0_UpdateCampaignState update() : State Updates: " + str + ", Count: " + count3;

            case 4:
                DebuggerViewModel viewModel = (DebuggerViewModel) this.source;
                // The source gets no getClass() check here, but reading tag from a null view model
                // throws anyway; LogLevel2.levelToString() turns the int into a level name.
                return viewModel.tag + " enableDebuggerLogs(): logLevel = " + LogLevel2.levelToString(value);

            case 5:
                ((ActionHandler) this.source).getClass();
                int count = value;
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : requestCount:  " + count + " >= 2, redirecting user to Notification Settings page.";

            case 6:
                String str2 = (String) this.source;
                return "InApp_11.2.0_ConfigurationChangeHandler updateActivityData() : configChangeMeta:[" + str2 + ", " + value + "]";

            case 7:
                HtmlInAppViewEngine htmlInAppViewEngine = (HtmlInAppViewEngine) this.source;
                String str5 = htmlInAppViewEngine.logTag;
                boolean flag = ViewHelpers.isFlagDisabled();
                Context context3 = (Context) htmlInAppViewEngine.context;

                // Logs the width together with ViewHelpers.isFlagDisabled() and
                // ExceptionMapper.isLandscape() for the engine's context field, which must hold a
                // Context or the cast throws.
                return str5 + " getContainerWidth() : isEdgeToEdge=" + flag + ", isLandscape=" + ExceptionMapper.isLandscape(context3) + ", containerWidth=" + value;

            case 8:
                com.moengage.inapp.internal.engine.a_2 viewEngine = (com.moengage.inapp.internal.engine.a_2) this.source;
                String str6 = viewEngine.f;

                int isStatusBarVisible = value;
                boolean statusBarVisible = false;
                // Any positive margin counts as visible: a value of 24 logs
                // isStatusBarVisible=true, statusBarMargin=24, while 0 or any negative value logs
                // false.
                if (isStatusBarVisible > 0) {
                    statusBarVisible = true;
                }
                return str6 + " setPrimaryContainerDimensions() : isStatusBarVisible=" + statusBarVisible + ", statusBarMargin=" + isStatusBarVisible;

            case 9:
                KeyEvent keyEvent = (KeyEvent) this.source;
                // The action comes from the event, but the key code comes from the int passed in,
                // not from the event itself.
                int i = keyEvent.getAction();
                int keyCode = value;

                return "InApp_11.2.0_ViewEngineUtils setOnKeyListener() : action: " + i + " keyCode: " + keyCode;

            case 10:
                return " " + ((WidgetHolder) this.source).tag + " create() : Minimum height for widget: " + value;

            case 11:
                // Returns the view found under the int as its id, or null when findViewById finds
                // none, instead of a message string.
                return ((View) this.source).findViewById(this.value);

            case 12:
                MessageLogView messageLogView = (MessageLogView) this.source;
                T_2 layoutManager = messageLogView.U;

                if (layoutManager == null)
                    layoutManager = null;

                Context context = messageLogView.P.getContext();
                // A new scroller is built on each call from the context of the log view's P field
                // and the constant 3, and the int is stored in its a field before it is handed on.
                final B_2 scroller = new ListScroller(context, 3);
                scroller.a = value;
                // The scroller is passed on only when the log view has a layout manager, but the
                // a0 flag below is set either way.
                if (layoutManager != null)
                    layoutManager.A0(scroller);
                messageLogView.a0 = true;
                return vc.q_2.a;

            // Variants outside 0 to 12 fall here and need a StorageDao source.
            default:
                ((StorageDao) this.source).getClass();
                return "Core_AnalyticsLocalRepositoryImpl storeUsageMetaDataSyncVersion(): " + value;
        }
    }
}
