package core.storage;

/**
 * The field of LocalRepository that Java code reads as storage: the same object as its
 * accessorOrPendingSet (the preference store when it is built with a context, the pending set of
 * remembered values in its compose dispatch form). It is declared here because LocalRepository's
 * Kotlin property storage (the preference store its Kotlin readers use) takes that name there.
 */
public abstract class LocalRepositoryFields {
    public Object storage;
}
