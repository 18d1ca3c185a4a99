/*
 * Pairs a display title with a URL, and both are fixed when the item is built.
 */
package pdfmenu.model;

public class PdfItem {
    final String title;
    final String url;

    public PdfItem(String title, String url) { this.title = title; this.url = url; }
    public String getUrl() { return this.url; }
    public String getTitle() { return this.title; }
}
