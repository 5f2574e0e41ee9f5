package com.brivelix.models.ferry.viewholder;

/**
 * View-side base of a selectable extra (ticket type or seating class), shown as one row of a
 * picker. A header row only titles the rows after it. Unlike the Gson marker interface of the same
 * name, this carries the selection state.
 */
public abstract class FerryExtrasType {

    private Integer id;
    private boolean selected;
    private boolean header;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * The text the row shows for this extra.
     */
    public abstract String getText();
}
