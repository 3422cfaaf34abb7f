/*
 * An abstract carousel holder base that hands its item view straight to j0_2.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.j0_2;

public abstract class BaseCarouselViewHolder extends j0_2 {
    public BaseCarouselViewHolder(View view) {
        super(view);
    }
}
