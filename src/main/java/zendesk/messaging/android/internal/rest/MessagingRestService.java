package zendesk.messaging.android.internal.rest;

/**
 * The messaging screens' rest client ([b_2]) as the module the messaging component builds its rest
 * bindings from.
 */
public interface MessagingRestService extends b_2 {
}
