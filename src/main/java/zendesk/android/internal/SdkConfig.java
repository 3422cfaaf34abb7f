package zendesk.android.internal;

/** The SDK's configuration that the messaging component is given and binds (type only). */
public final class SdkConfig {
}
