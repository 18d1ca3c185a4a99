// Stand-in for the PDF viewer, whose pdfium renderer runs on Android only: it hands on to PDFBox
// and draws the first page, fitted to the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private Bitmap page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            float height = getWidth() * page.getHeight() / (float) page.getWidth();
            canvas.drawBitmap(page, null, new RectF(0, 0, getWidth(), height), null);
        }
    }

    public class Configurator {
        private final File file;
        private String password;

        Configurator(File file) {
            this.file = file;
        }

        /** null opens the file without a password. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** A file that won't open (or a wrong password) leaves the view empty. */
        public void load() {
            page = null;
            // This stub loads synchronously and renders only page 0, while the library decodes the
            // document in a background task and shows every page.
            try (PDDocument document = Loader.loadPDF(file, password == null ? "" : password)) {
                float pageWidth = document.getPage(0).getMediaBox().getWidth();
                float scale = getWidth() > 0 ? getWidth() / pageWidth : 1;
                BufferedImage image = new PDFRenderer(document).renderImage(0, scale);
                int width = image.getWidth();
                int height = image.getHeight();
                int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
                page = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                e.printStackTrace();
            }
            invalidate();
        }
    }
}
