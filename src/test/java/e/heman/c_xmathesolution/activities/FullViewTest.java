/*
 * Runs the PDF screen against a local HTTP server that serves one password-protected black page.
 * Each test opens FullView with the server's URL, waits for loading to end, then reads a pixel:
 * black means the page is shown, transparent means nothing was drawn. The server counts requests
 * and can cut the body halfway. Together these cover the kept copy, failed and partial downloads,
 * and the back button.
 */
package e.heman.c_xmathesolution.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import e.heman.c_xmathesolution.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullViewTest {
    private HttpServer server;
    /**
     * Counts requests to the PDF path, which tells a kept file apart from a fresh download.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    private volatile boolean dropMidway;
    private byte[] pdf;
    private String url;

    /** A one-page PDF, all black, that opens only with the default password of remote config. */
    private static byte[] blackPdf() throws Exception {
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A6);
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                content.fill();
            }
            // Only the user password matters for opening; if the screen passes another one, the
            // load fails and the pixel stays transparent.
            document.protect(new StandardProtectionPolicy("owner", "YOUR_PDF_PASSWORD", new AccessPermission()));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    @Before
    public void serve() throws Exception {
        pdf = blackPdf();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/c1_e1.pdf", exchange -> {
            downloads.incrementAndGet();
            // A length of 0 means chunked transfer with no declared size, so the client cannot use
            // the length to tell that the body is short.
            exchange.sendResponseHeaders(200, dropMidway ? 0 : pdf.length);
            exchange.getResponseBody().write(pdf, 0, dropMidway ? pdf.length / 2 : pdf.length);
            // Dropping the connection mid-body leaves the chunked response unterminated.
            if (dropMidway) throw new IOException("network dropped");
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/c1_e1.pdf";
    }

    @After
    public void stop() {
        // stop(0) closes at once without waiting for open exchanges; each test gets a new server
        // from serve().
        server.stop(0);
    }

    /** Starts the screen as the list does and waits until the progress bar is gone. */
    private FullView open(String url) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullView.class).putExtra("pdfDownloadUrl", url);
        FullView activity = Robolectric.buildActivity(FullView.class, intent).setup().get();
        View progressBar = activity.findViewById(R.id.progressBar);
        // Gives up after 500 passes of 20 ms, about ten seconds. The sleep lets other threads
        // finish, and idle runs what they posted to the main looper.
        for (int i = 0; progressBar.getVisibility() != View.GONE; i++) {
            assertTrue("the progress bar stays", i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The colour the PDF view draws near its top middle. */
    private static int shown(FullView activity) {
        View pdfView = activity.findViewById(R.id.pdfView);
        Bitmap bitmap = Bitmap.createBitmap(pdfView.getWidth(), pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        pdfView.draw(new Canvas(bitmap));
        // A view that drew nothing leaves the new bitmap transparent, so TRANSPARENT means no page
        // was loaded.
        return bitmap.getPixel(pdfView.getWidth() / 2, 10);
    }

    @Test
    public void downloadsKeepsAndShowsThePdfWithThePassword() throws Exception {
        FullView activity = open(url);
        assertEquals(Color.BLACK, shown(activity));
        // The kept name comes from the URL's String.hashCode, so the same URL finds the same file
        // later.
        File kept = new File(activity.getFilesDir(), "pdf_" + url.hashCode() + ".pdf");
        assertArrayEquals(pdf, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void secondOpenShowsTheKeptFileWithoutDownloading() throws Exception {
        open(url);
        // With the server gone only the kept file can supply the page, and a count of 1 shows
        // there was no second request.
        server.stop(0);
        assertEquals(Color.BLACK, shown(open(url)));
        assertEquals(1, downloads.get());
    }

    @Test
    public void failedDownloadHidesTheProgressBarAndShowsNothing() throws Exception {
        // HttpServer answers an unknown path with 404, so the download fails and the screen must
        // stay open with nothing drawn.
        FullView activity = open(url.replace("c1_e1", "missing"));
        assertEquals(Color.TRANSPARENT, shown(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadDroppedMidwayIsNotKeptAndTheNextOpenDownloadsAgain() throws Exception {
        // The half body must not be kept, so the next open of the same URL downloads again: two
        // requests in all.
        dropMidway = true;
        FullView activity = open(url);
        assertEquals(Color.TRANSPARENT, shown(activity));
        assertFalse(new File(activity.getFilesDir(), "pdf_" + url.hashCode() + ".pdf").exists());
        dropMidway = false;
        assertEquals(Color.BLACK, shown(open(url)));
        assertEquals(2, downloads.get());
    }

    @Test
    public void backShowsAReadyInterstitialAndStaysElseFinishes() throws Exception {
        FullView activity = open(url);
        // showInterstitial clears the ready flag, so only the first back press finds an ad; the
        // second finds none and finishes.
        IronSource.setInterstitialReadyForTest(true);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen stays under the interstitial", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
