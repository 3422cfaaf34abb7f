package zendesk.messaging.android.internal.conversationscreen;

import functions.LogMessageSupplier;

import kotlin.Unit;

public final class ImageViewerBackAction
     implements LogMessageSupplier {
    public final int kind;
    /**
     * target must be an ImageViewerActivity for kind 0 and an ActionHolder otherwise, or the cast
     * fails.
     */
    public final Object target;

    public ImageViewerBackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((ImageViewerActivity) this.target).onBackPressed();
                break;
            default:
                ((ActionHolder) this.target).action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
