// Stands in for the circle image view library's view (not served): an ImageView that draws its
// picture in a circle, with what its outline provider (app.chip.ChipOutlineProvider) reads: whether
// the circular transformation is off (S) and the bounds of the drawn picture (b).
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public boolean S;
    public final RectF b = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }
}
