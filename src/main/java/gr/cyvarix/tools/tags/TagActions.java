/*
 * Actions used in event names. toString returns the spaced label, and Empty returns "" so
 * createStringForEvent adds no suffix.
 */
package gr.cyvarix.tools.tags;

public enum TagActions {
    Viewed("Viewed"),
    Performed("Performed"),
    Selected("Selected"),
    ButtonPressed("Button Pressed"),
    LinkSelected("Link Selected"),
    Type("Type"),
    Empty(""),
    Scheduled("Scheduled"),
    Opened("Opened"),
    Failed("Failed");

    private final String name;

    TagActions(String s) {
        name = s;
    }

    public String toString() {
        return name;
    }

}
