package pro.drabeno;

/**
 * A marker value that stands for "no value yet": it only holds the value it was made with.
 */
public final class ValueSentinel {
    private final Object value;

    public ValueSentinel(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
