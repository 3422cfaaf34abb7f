/*
 * Evaluates date-style trigger conditions. evaluateOperator maps an operator name to a check on
 * operand values, and any unknown operator gives false. The range operators defer to
 * isWithinRange, which compares int values against two bounds that may be reversed or wrap around.
 */
package app.trigger.conditions;

import app.dateformat.DateAttributeEvaluator;

import operand.ConditionOperand;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ConditionEvaluator extends DateAttributeEvaluator {

    public static boolean evaluateOperator(String operator,
            ConditionOperand attributeOperand,
            ConditionOperand conditionOperand,
            ConditionOperand valueOperand)
            throws JSONException {

        final String direction = conditionOperand.direction;

        switch (operator) {
            // inTheLast and inTheNext pass the secondary value as the first bound and the main
            // value as the second.
            case "inTheLast":
            case "inTheNext":
                return ConditionEvaluator.isWithinRange(
                        direction,
                        attributeOperand.getAttributeValue(),
                        conditionOperand.getSecondaryValue(),
                        conditionOperand.getValue());
            case "between":
                // between takes its bounds from two different operands, the condition operand and
                // the value operand.
                return ConditionEvaluator.isWithinRange(
                        direction,
                        attributeOperand.getAttributeValue(),
                        conditionOperand.getValue(),
                        valueOperand.getValue());
            case "in":
                // The condition value must be a JSONArray. The attribute is compared as an int
                // with each element, and an empty array gives false.
                JSONArray condArray = (JSONArray) conditionOperand.getValue();
                for (int idx = 0; idx < condArray.length(); idx++) {
                    if ((int) attributeOperand.getAttributeValue() == condArray.getInt(idx)) {
                        return true;
                    }
                }
                return false;
            case "is":
                return attributeOperand.getAttributeValue().equals(conditionOperand.getValue());
            case "today":
                // today sets the passed operand's offset to 0 before reading its value, and that
                // change stays on the operand afterwards.
                conditionOperand.offset = 0;
                return attributeOperand.getAttributeValue().equals(conditionOperand.getValue());
            default:
                return false;
        }
    }

    public static boolean isWithinRange(String direction, Object person1Age,
            Object startDate,
            Object endDate) {
        // All three arguments must be Integer objects, or these casts throw ClassCastException.
        int age = (int) person1Age;
        int firstVal = (int) startDate;
        int secondVal = (int) endDate;
        int start = firstVal;
        int end = secondVal;
        // relative_past conditions carry their bounds in reverse order
        if ("relative_past".equals(direction)) {
            start = secondVal;
            end = firstVal;
        }
        // a start after the end means the range wraps around
        if (start > end) {
            // Wrapping example: with start 10 and end 2, the ages 12, 1, 10 and 2 are accepted but
            // 5 is rejected, because 5 lies strictly between 2 and 10.
            if (age < start && age > end) {
                return false;
            }
        } else {
            // A normal range is inclusive at both ends: start 2 and end 10 accept 2 and 10 but
            // reject 11.
            if (age > end || age < start) {
                return false;
            }
        }
        return true;
    }

    protected ConditionEvaluator() {
        super(null);
    }
}
