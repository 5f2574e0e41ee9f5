/*
 * Defines the fixed action labels that events hand to their loggers. The StringDef annotation lets
 * lint flag a String marked with EventAction whose value is not one of the listed constants.
 * Source retention keeps the annotation out of compiled classes, so it is checked only at build
 * time.
 */
package gr.cyvarix.tools.tags.modular;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All seventeen constants declared below appear in this list; a new constant must be added here
 * too, or lint rejects it.
 */
@StringDef({
        EventAction.TYPE, EventAction.ADDED, EventAction.DELETED,
        EventAction.UPDATED, EventAction.LOADED, EventAction.EDITED,
        EventAction.FAILED, EventAction.BUTTON_PRESSED, EventAction.EMPTY,
        EventAction.LINK_SELECTED, EventAction.PARSED, EventAction.SCHEDULED,
        EventAction.OPENED, EventAction.VIEWED, EventAction.SELECTED,
        EventAction.PERFORMED, EventAction.USED
})
@Retention(RetentionPolicy.SOURCE)
public @interface EventAction {
    String EMPTY = "";
    String TYPE = "Type";
    String DELETED = "Deleted";
    String ADDED = "Added";
    String UPDATED = "Updated";
    String LOADED = "Loaded";
    String EDITED = "Edited";
    String FAILED = "Failed";
    String BUTTON_PRESSED = "Button Pressed";
    String LINK_SELECTED = "Link Selected";
    String PARSED = "Parsed";
    String SCHEDULED = "Scheduled";
    String OPENED = "Opened";
    String SELECTED = "Selected";
    String VIEWED = "Viewed";
    String PERFORMED = "Performed";
    String USED = "Used";
}
