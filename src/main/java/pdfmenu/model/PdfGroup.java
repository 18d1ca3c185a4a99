/*
 * Pairs a group title with its item list, and the constructor stores the caller's list rather than
 * a copy.
 */
package pdfmenu.model;

import java.util.List;

public class PdfGroup {
    final String title;

    List<PdfItem> items;

    public PdfGroup(String title, List<PdfItem> items) { this.title = title; this.items = items; }
    public String getTitle() { return this.title; }
    public List<PdfItem> getItems() { return this.items; }
}
