/*
 * Handles a rating change on the custom rating bar. It finds the widget's first rating change
 * action, looks up the rating icon for the new value, and hands the action to an ActionHandler
 * bound to the current activity. Each failed check logs its reason and returns, and any Throwable
 * is caught and logged, so nothing escapes to the bar.
 */
package app.inapp.widget;

import app.sdk.SdkComponents;

import android.app.Activity;
import android.widget.RatingBar;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;

import java.util.ArrayList;
import java.util.List;

import accessibility.AccessibilityData;

import handler.ActionHandler;

import inapp.action.RatingChangeAction;

import inapp.model.ViewConfig;

import inapp.rating.RatingIcon;

import app.inapp.log2.InAppStateManager;

import components.CustomRatingComponent;

import logger.Logger2;

import app.types.ReportManager;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingWidget ratingWidget;
    public final inapp.model.InAppWidget widget;
    public final MoECustomRatingBar ratingBar;

    public RatingChangeListener(RatingWidget ratingWidget, inapp.model.InAppWidget widget, MoECustomRatingBar ratingBar) {
        this.ratingWidget = ratingWidget;
        this.widget = widget;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar_, float rating, boolean fromUser) {
        final ViewConfig viewConfig = (ViewConfig) ratingWidget.config;
        final inapp.model.InAppWidget viewModel = widget;
        final MoECustomRatingBar thisRatingBar = ratingBar;
        Throwable error;
        try {
            final SdkComponents sdk = (SdkComponents) viewConfig.sdkComponents;
            Logger2.log(sdk.getDataController(), 0, null, new RatingChangeLog(ratingWidget, rating, 0), 7);
            // the first rating change action among the widget's actions
            final List<?> actions = viewModel.actions;
            RatingChangeAction ratingAction;
            if (actions != null) {
                final ArrayList<Object> matching = new ArrayList<>();
                for (Object action : actions) {
                    if (action instanceof RatingChangeAction) {
                        matching.add(action);
                    }
                }
                // Several matching actions still yield only the first in list order; a null list,
                // or one without any match, gives null.
                if (!matching.isEmpty()) {
                    ratingAction = (RatingChangeAction) matching.get(0);
                } else {
                    ratingAction = null;
                }
            } else {
                ratingAction = null;
            }
            if (ratingAction == null) {
                Logger2.log(sdk.getDataController(), 0, null, new RatingBarLog(ratingWidget, 3), 7);
                return;
            }
            // The float rating is truncated toward zero for the lookup, so 3.5 looks up key 3 and
            // 0.5 looks up key 0.
            final int key = (int) rating;
            // A component of another type fails this cast, and the resulting ClassCastException is
            // logged by the catch below.
            final RatingIcon ratingItem = (RatingIcon) ((CustomRatingComponent) (Object) viewModel.component).ratingIcons.get(key);
            if (ratingItem == null) {
                Logger2.log(sdk.getDataController(), 1, null, new RatingChangeLog(ratingWidget, rating, 1), 6);
                return;
            }
            // ReportManager.mergeInto runs on the icon's and the action's action lists before
            // dispatch, so its result is in place when the action is handled.
            ReportManager.mergeInto(ratingItem.actions, ratingAction.actions);
            final AccessibilityData accessibility = ratingItem.accessibility;
            // An icon without accessibility data sets the bar's content description to null.
            final String accLabel = accessibility == null ? null : accessibility.text;
            thisRatingBar.setContentDescription(accLabel);
            // ActionHandler takes the activity both when it is built and in onAction, so without
            // an activity handling stops after a log entry.
            final Activity currentActivity = InAppStateManager.currentActivityOrNull();
            if (currentActivity == null) {
                Logger2.log(sdk.getDataController(), 0, null, new RatingBarLog(ratingWidget, 4), 7);
                return;
            }
            final ActionHandler actionHandler = new ActionHandler(currentActivity, sdk);
            actionHandler.onAction(ratingWidget.inAppView, ratingAction, currentActivity);
            return;

        } catch (Throwable tr) {
            error = tr;
        }
        // Reached only after a caught Throwable, since every path through the try returns. The SDK
        // components are read again because the earlier local is scoped to the try.
        final SdkComponents sdk2 = (SdkComponents) viewConfig.sdkComponents;
        Logger2.log(sdk2.getDataController(), 1, error, new RatingBarLog(ratingWidget, 0), 4);
    }
}
