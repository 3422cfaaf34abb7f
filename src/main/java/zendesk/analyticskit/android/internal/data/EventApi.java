package zendesk.analyticskit.android.internal.data;

import analytics.model.AnalyticsEventsDto;

import coroutines.Continuation;

import lang.Unit;

import annotations.Body;
import annotations.Post;
import annotations.Query;

public interface EventApi {

    /**
     * Posts a batch of events with the client name as a query parameter; this is a suspending
     * call.
     */
    @Post("/frontendevents/dl")
    Object postEvents(@Query("client") String name, @Body AnalyticsEventsDto analyticsEventsDto, Continuation<? super Unit> continuation);
}
