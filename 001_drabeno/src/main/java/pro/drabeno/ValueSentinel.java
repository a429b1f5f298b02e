package pro.drabeno;

/**
 * A marker object that stands for a value not computed yet; it keeps the value it was made with.
 */
public final class ValueSentinel {
    private final Object value;

    public ValueSentinel(Object value) {
        this.value = value;
    }
}
