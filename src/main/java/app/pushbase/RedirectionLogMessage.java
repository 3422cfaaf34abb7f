/*
 * Returns constant redirection handler log texts chosen by an index fixed at construction. They
 * cover the default click path of onHandleRedirection and the checks in
 * handleNonDefaultClickAction. Each invoke dereferences the handler first, so a null handler
 * throws NullPointerException before any text is returned.
 */
package app.pushbase;

public final class RedirectionLogMessage implements Hc.a_2 {

    private final PushNavigationHandler handler;

    /**
     * Values 0 to 8 have dedicated cases, and 9 and every other value fall to the default.
     */
    private final int index;

    public RedirectionLogMessage(PushNavigationHandler redirectionHandler, int i) {

        this.index = i;
        this.handler = redirectionHandler;
    }

    @Override
    public final Object invoke() {

        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler onHandleRedirection() : Will redirect user";
            case 1:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : synthesizing back-stack";
            case 2:
                this.handler.getClass();
                // Indices 2 and 6 return only a method tag ending in " : ".
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : ";
            case 3:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler onHandleRedirection() : Processing default notification click";
            case 4:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler onHandleRedirection() : Will inflate deeplink";
            case 5:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler onHandleRedirection() : building back-stack";
            case 6:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler onHandleRedirection() : ";
            case 7:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action";
            case 8:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : Web View Disabled";
            // The default text differs from index 7 only by its trailing period, so the two can be
            // told apart in logs.
            default:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : Not a valid action.";
        }
    }
}
