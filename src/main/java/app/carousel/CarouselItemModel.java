/*
 * An abstract base for carousel item models that records one CarouselViewType, fixed at
 * construction.
 */
package app.carousel;

import zendesk.ui.android.conversation.carousel.CarouselViewType;

public abstract class CarouselItemModel {
    public final CarouselViewType viewType;

    public CarouselItemModel(CarouselViewType carouselViewType) {
        this.viewType = carouselViewType;
    }
}
