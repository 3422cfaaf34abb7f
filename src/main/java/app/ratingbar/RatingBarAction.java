/*
 * Defers a call on a MoECustomRatingBar with a stored int. Kind 0 calls the static method b, and
 * any other kind calls the static method c. Each call receives the bar and the value, and invoke
 * returns whatever that method returns.
 */
package app.ratingbar;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;

public final class RatingBarAction implements functions.LogMessageSupplier {
    public final int kind;
    public final MoECustomRatingBar bar;
    public final int value;

    /**
     * Parameter order is bar, value, kind, while kind is assigned first.
     */
    public RatingBarAction(MoECustomRatingBar bar, int value, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MoECustomRatingBar ratingBar = this.bar;
                return MoECustomRatingBar.b(ratingBar, this.value);
            }
            default: {
                MoECustomRatingBar ratingBar = this.bar;
                return MoECustomRatingBar.c(ratingBar, this.value);
            }
        }
    }
}
