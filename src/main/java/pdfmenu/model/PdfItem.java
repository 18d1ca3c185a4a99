package pdfmenu.model;

/**
 * The url is opened as a store link in the "More" group and as a PDF download URL elsewhere.
 */
public class PdfItem {
    final String title;
    final String url;

    public PdfItem(String string, String string2) { this.title = string; this.url = string2; }
    public String getUrl() { return this.url; }
    public String getTitle() { return this.title; }
}
