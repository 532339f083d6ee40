/*
 * Mutable holder for a single String value with a bean-style getter and setter.
 */
package app.api.model;

public class ValueHolder {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
