// One side of a trigger condition's comparison: the attribute's value, the condition's value and
// its secondary value (the other bound of a range), the direction of a relative date
// (relative_past / relative_future / absolute) and a day offset.
package operand;

/**
 * A whole-number value is shifted by offset days when it is read (getValue, getSecondaryValue);
 * "today" sets the offset to 0 to compare the day itself. Other values are handed back as they
 * are.
 */
public final class ConditionOperand {
    public final Object attributeValue;
    public final Object value;
    public final Object secondaryValue;
    public final String direction;
    public int offset;

    public ConditionOperand(Object attributeValue, Object value, Object secondaryValue, String direction, int offset) {
        this.attributeValue = attributeValue;
        this.value = value;
        this.secondaryValue = secondaryValue;
        this.direction = direction;
        this.offset = offset;
    }

    public Object getAttributeValue() {
        return attributeValue;
    }

    public Object getValue() {
        return shifted(value);
    }

    public Object getSecondaryValue() {
        return shifted(secondaryValue);
    }

    private Object shifted(Object raw) {
        if (raw instanceof Integer) {
            return (Integer) raw + offset;
        }
        return raw;
    }
}
