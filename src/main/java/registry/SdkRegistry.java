package registry;

/** The registry of the SDK's parts that the messaging component is given and keeps (type only). */
public final class SdkRegistry {
}
