/*
 * Supplies click handler log texts by a fixed index. Each invoke dereferences the handler, so a
 * null handler throws, then returns a constant string.
 */
package app.pushbase;

import app.tasks2.ClickHandler;

public final class ClickLogMessage implements Hc.a_2 {

    private final int index;
    private final ClickHandler handler;

    public ClickLogMessage(ClickHandler clickHandler, int i) {
        this.index = i;
        this.handler = clickHandler;
    }

    @Override
    public final Object invoke() {

        // Indices 1 and 3 return the same dismissNotificationAfterClick tag, and only index 2
        // explains why no dismiss happens.
        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "PushBase_10.1.0_ClickHandler onClick() : ";
            case 1:
                this.handler.getClass();
                return "PushBase_10.1.0_ClickHandler dismissNotificationAfterClick() : ";
            case 2:
                this.handler.getClass();
                return "PushBase_10.1.0_ClickHandler dismissNotificationAfterClick() : Notification dismiss is disabled, will not dismiss";
            case 3:
                this.handler.getClass();
                return "PushBase_10.1.0_ClickHandler dismissNotificationAfterClick() : ";
            // Index 4 and any other value map to the getClickIntentFlags tag.
            default:
                this.handler.getClass();
                return "PushBase_10.1.0_ClickHandler getClickIntentFlags() : ";
        }
    }
}
