/*
 * Fixed labels whose toString returns the constant's own name as text.
 */
package gr.cyvarix.tools.tags;

public enum TagDimensions {
    Flight("Flight"),
    Ferry("Ferry"),
    Member("Member"),
    Guest("Guest");


    private final String name;

    TagDimensions(String s) {
        name = s;
    }

    public String toString() {
        return name;
    }
}
