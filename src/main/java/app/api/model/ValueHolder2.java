package app.api.model;

/**
 * A mutable holder for a single String value.
 */
public class ValueHolder2 {
    private String value;

    public ValueHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
