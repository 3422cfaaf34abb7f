// Stands in for Crashlytics' session reporting coordinator (no registry serves Crashlytics): f
// persists an event of the current session with its metadata, as it would go with the next report
// (the flag: whether the event is persisted at once, as for a fatal one).
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.List;

public class SessionReportingCoordinator {
    public final List<CrashlyticsReport.Session.Event> events = new ArrayList<>();
    public final List<EventMetadata> metadata = new ArrayList<>();

    public static void f(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event, EventMetadata eventMetadata, boolean persistNow) {
        synchronized (coordinator) {
            coordinator.events.add(event);
            coordinator.metadata.add(eventMetadata);
        }
    }
}
