/*
 * Retrofit suspend endpoint that POSTs an analytics events batch as the request body to
 * /frontendevents/dl, with the client name as the client query parameter.
 */
package zendesk.analyticskit.android.internal.data;

import analytics.model.AnalyticsEventsDto;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EventApi {

    @POST("/frontendevents/dl")
    Object postEvents(@Query("client") String name, @Body AnalyticsEventsDto analyticsEventsDto, Continuation<? super Unit> continuation);
}
