/*
 * Holds a label and a value; toString yields the value, not the label.
 */
package app.channel.option;

public class OptionItem {
    public String label;
    public String value;

    @Override
    public String toString() {
        return value;
    }
}
