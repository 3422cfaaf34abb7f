package settings;

/** The messaging SDK's settings that the messaging component is given and keeps (type only). */
public final class SdkSettings {
}
