package modules;

/** The module of the messaging graph that its serialization bindings are made for (type only). */
public final class MessagingSerialization {
}
