package io.github.jamsesso.talnotia.evaluator;

/** An operator could not be applied to its arguments. */
public class TalnoTiaEvaluationException extends Exception {
    public TalnoTiaEvaluationException(String message) {
        super(message);
    }
}
