package talnotia;

import com.bumptech.glide.e_2;
import evaluation.JsonLogicContext;
import io.github.jamsesso.talnotia.evaluator.TalnoTiaEvaluationException;

/**
 * Contract for one operator. getOperatorName gives the name it answers to. apply computes its
 * result and reports evaluation failures through the checked TalnoTiaEvaluationException.
 */
public interface TalnoTiaOperation {

    /**
     * Get the operator name.
     *
     * @return operator name
     */
    String getOperatorName();

    /**
     * Apply the operation.
     *
     * @param arguments     the operation's arguments
     * @param context       current context
     * @return operation result
     * @throws TalnoTiaEvaluationException if an error occurs
     */
    Object apply(e_2 arguments, JsonLogicContext context, Object data, String key) throws TalnoTiaEvaluationException;
}
