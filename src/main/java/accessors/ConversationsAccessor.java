package accessors;

/** The module of the messaging graph that its conversations sync binding is made for (type only). */
public final class ConversationsAccessor {
}
