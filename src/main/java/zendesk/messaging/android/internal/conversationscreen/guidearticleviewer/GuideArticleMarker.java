package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer;

/**
 * The SDK's ambient state for Guide article management.
 */
public interface GuideArticleMarker {
}
