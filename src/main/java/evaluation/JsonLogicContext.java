package evaluation;

/** The context a rule operator is applied in. Its callers name the type only. */
public final class JsonLogicContext {
}
