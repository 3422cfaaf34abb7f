/*
 * Builds ordinal-to-case-label tables for switch statements over the widget, action and view type
 * enums, filling them once in the static initializer when the class is first used. Each table is
 * sized from its enum's values(), so it has one slot per constant. A slot holds the 1-based case
 * number a switch jumps to, and 0 means no case matches. Each assignment sits in its own try
 * block, so a NoSuchFieldError on one entry leaves the other entries filled.
 */
package inapp.logging;

import com.moengage.inapp.internal.model.enums.ViewType;
import com.moengage.inapp.internal.model.enums.WidgetType;
import com.moengage.inapp.model.enums.ActionType;

// Ordinal lookup tables for switches over in-app enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by WidgetType ordinal: slot 0 maps to case 1 and slot 1 maps to case 2.
     */
    public static final int[] $SwitchMap$com$moengage$inapp$internal$model$enums$WidgetType;
    /**
     * Indexed by ActionType ordinal: slots 0 through 13 map to cases 1 through 14, so ordinal 5
     * selects case 6.
     */
    public static final int[] $SwitchMap$com$moengage$inapp$model$enums$ActionType;

    static {
        int[] widgetTypes = new int[WidgetType.values().length];
        try {
            widgetTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the enum constant links that field here, and if the constant is absent from
            // the loaded enum, the NoSuchFieldError skips only this entry.
            WidgetType type = WidgetType.WIDGET;
            widgetTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$inapp$internal$model$enums$WidgetType = widgetTypes;
        // The ActionType enum needs at least 14 constants, because writing slot 13 into a shorter
        // array throws ArrayIndexOutOfBoundsException. The NoSuchFieldError handlers do not catch
        // that exception, so class initialization would fail.
        int[] actionTypes = new int[ActionType.values().length];
        try {
            actionTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType type = ActionType.DISMISS;
            actionTypes[13] = 14;
        } catch (NoSuchFieldError e) {}
        // This table assigns labels out of ordinal order and covers slots 0 through 7. For
        // example, slot 6 gets case 1, slot 5 gets case 2, slot 1 gets case 3 and slot 4 gets case
        // 8.
        int[] viewTypes = new int[ViewType.values().length];
        try {
            viewTypes[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[3] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ViewType type = ViewType.RATING;
            viewTypes[4] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$inapp$model$enums$ActionType = actionTypes;
    }
}
