package pdfmenu.model;

import java.util.List;

public class PdfGroup {
    final String title;

    /**
     * The list itself is returned by getItems, so any change a caller makes to it shows in every
     * view of this group.
     */
    List items;

    public PdfGroup(String title, List items) { this.title = title; this.items = items; }
    public String getTitle() { return this.title; }
    public List getItems() { return this.items; }
}
