package analytics.bridge;

import com.segment.analytics.e_2;

final public class AnalyticsHolder {
  public final AnalyticsService destination;

  public AnalyticsHolder(e_2 destination) {
    // The target must hold an AnalyticsService, or this cast throws ClassCastException.
    this.destination = (AnalyticsService) destination.target;
  }
}
