/*
 * Extends BaseWidget with a single log tag fixed at construction. The config-only constructor sets
 * a close-button tag, and the three-argument constructor sets a video tag for kind 2 and an image
 * tag for any other kind.
 */
package app.inapp.widget;

import android.widget.RelativeLayout;

import inapp.model.ViewConfig;
import widgets.BaseWidget;

public final class InAppWidget extends BaseWidget {

    public final String tag;

    public InAppWidget(ViewConfig config) {
        super(config);
        this.tag = "InApp_11.2.0_CloseButtonWidget";
    }

    public InAppWidget(ViewConfig config, RelativeLayout layout, int kind) {
        super(config);
        switch (kind) {
            case 2: {
                this.tag = "InApp_11.2.0_VideoWidget";
                break;
            }

            default:
                this.tag = "InApp_11.2.0_ImageWidget";
        }

    }
}
