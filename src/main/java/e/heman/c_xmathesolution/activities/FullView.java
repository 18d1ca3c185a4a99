/*
 * Opens one PDF, whose download URL comes from the intent extra "pdfDownloadUrl", keeps a copy in
 * app storage, and shows banner and interstitial ads around it. onCreate starts a Remote Config
 * fetch. Its completion listener reads the password and passes it to downloadAndShowPdf, which
 * works on a background thread and posts every view change back to the main looper. The banner is
 * created 500 ms after init, dropped on each pause and rebuilt on resume. A back press goes
 * through the interstitial before the screen closes.
 */
package e.heman.c_xmathesolution.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import e.heman.c_xmathesolution.R;

public class FullView extends AppCompatActivity {

    /**
     * These three fields are set in onCreate before setupRemoteConfig runs, so the fetch callback
     * that reads them sees them assigned.
     */
    PDFView pdfView;
    ProgressBar progressBar;
    String pdfUrl;

    FirebaseRemoteConfig remoteConfig;

    private IronSourceBannerLayout bannerLayout;
    private FrameLayout bannerContainer;
    /**
     * Becomes true once the interstitial has been presented.
     */
    private boolean adShown = false;
    /**
     * One stored instance, so onDestroy can cancel the very callback initIronSource posted. A new
     * method reference would be a different object and would not match.
     */
    private final Runnable loadBannerTask = this::loadBanner;

    /**
     * Runs on the main thread and hides the spinner before loading. An empty password is passed as
     * null so a file without protection opens without one. The password itself must not be null
     * here, since isEmpty is called on it.
     */
    private void showPdf(PDFView pdfView, File file, ProgressBar progressBar, String password) {
        progressBar.setVisibility(View.GONE);
        pdfView.fromFile(file)
                .password(password.isEmpty() ? null : password)
                .load();
    }



    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetched values are reused for 3600 seconds (one hour) before a fetch goes back to the
        // server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        // This default is what getString returns until a fetched value is activated, including
        // when the fetch fails.
        remoteConfig.setDefaultsAsync(new HashMap<String, Object>() {{
            put("pdf_password", "YOUR_PDF_PASSWORD");
        }});

        // The complete listener fires on success and on failure alike, so the PDF loads either
        // way, with the active or the default password.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            String password = remoteConfig.getString("pdf_password");
            downloadAndShowPdf(this, pdfView, progressBar, pdfUrl, password);
        });
    }

    private void initIronSource() {
        // Registers both ad units this screen uses. The first banner load is posted 500 ms later
        // through loadBannerTask.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY",
                IronSource.AD_UNIT.BANNER,
                IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setMetaData("ClientSideCallbacks", "true");
        bannerContainer.postDelayed(loadBannerTask, 500);
    }

    /**
     * Does nothing when no banner exists. Setting bannerLayout to null is what onResume checks
     * before rebuilding.
     */
    private void destroyBanner() {
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
            bannerContainer.removeView(bannerLayout);
            bannerLayout = null;
        }
    }

    /**
     * Removes any existing banner first, so the container holds at most one. The new one is added
     * at bottom centre before its load starts.
     */
    private void loadBanner() {
        destroyBanner();
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        bannerContainer.addView(bannerLayout, params);

        bannerLayout.setLevelPlayBannerListener(new com.ironsource.mediationsdk.sdk.LevelPlayBannerListener() {
            @Override public void onAdLoaded(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            // A failed load removes the banner. The view change is posted to the UI thread because
            // the callback may arrive on another thread. With bannerLayout null, the next onResume
            // tries again.
            @Override public void onAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error) { runOnUiThread(() -> destroyBanner()); }
            @Override public void onAdClicked(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdScreenPresented(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdScreenDismissed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdLeftApplication(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
        });

        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Loads one interstitial when the screen opens. Closing it or failing to show it ends the
     * activity.
     */
    private void setupInterstitial() {
        IronSource.setLevelPlayInterstitialListener(new com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener() {
            @Override public void onAdReady(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {}
            @Override public void onAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {}
            @Override public void onAdOpened(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {}
            @Override public void onAdShowSucceeded(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
                adShown = true;
            }
            @Override public void onAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError ironSourceError, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) { finishActivity(); }
            @Override public void onAdClicked(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {}
            @Override public void onAdClosed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) { finishActivity(); }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Either shows the ready interstitial, whose listener later finishes the activity, or finishes
     * at once.
     */
    private void showInterstitialOrFinish() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            finishActivity();
        }
    }

    /**
     * Ignored once finishing has begun, so repeated listener callbacks do not call finish again.
     */
    private void finishActivity() {
        if (!isFinishing()) finish();
    }

    @Override
    public void onBackPressed() {
        showInterstitialOrFinish();
    }

    @Override protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        destroyBanner();
    }

    /**
     * bannerLayout is null after every onPause, so each return builds a fresh banner. On first
     * start this also runs before the delayed task, which then replaces that banner.
     */
    @Override protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (bannerLayout == null) {
            loadBanner();
        }
    }

    @Override protected void onDestroy() {
        // A delayed first load still pending would build a banner on the destroyed screen.
        bannerContainer.removeCallbacks(loadBannerTask);
        destroyBanner();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);

        // Keep content above the system navigation bar
        View root = findViewById(R.id.mainn);
        // Pads the root by the bottom system inset and consumes the insets so child views do not
        // apply them a second time.
        root.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets.consumeSystemWindowInsets();
        });

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progressBar);
        // Must be read before setupRemoteConfig, whose callback downloads from it.
        pdfUrl = getIntent().getStringExtra("pdfDownloadUrl");

        setupRemoteConfig();

        // Must be found before initIronSource, which posts the delayed load on it.
        bannerContainer = findViewById(R.id.bannerContainer);
        initIronSource();
        setupInterstitial();
    }

    // Cache file name derived from the download URL
    private String buildFileName(String url) {
        // Equal URLs give the same name, which is how a second open finds the cached copy. For
        // example, a hash of -42 gives pdf_-42.pdf.
        return "pdf_" + url.hashCode() + ".pdf";
    }

    // Shows the cached PDF if present, otherwise downloads it first
    private void downloadAndShowPdf(Context context, PDFView pdfView, ProgressBar progressBar, String pdfUrl, String password) {
        // A new single-thread executor is made on each call and shut down once its one task is
        // queued.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                String fileName = buildFileName(pdfUrl);
                File pdfFile = new File(context.getFilesDir(), fileName);

                // A cached file is shown at once, with no network access and no check that it is
                // current.
                if (pdfFile.exists()) {
                    handler.post(() -> showPdf(pdfView, pdfFile, progressBar, password));
                    return;
                }

                URL url = new URL(pdfUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Written under a temporary name and renamed only when complete, so a download
                // that breaks off is never kept and the next open downloads again.
                File partFile = new File(pdfFile.getPath() + ".part");
                // Disconnected however the exchange ends, a refused answer included.
                try {
                    connection.connect();
                    // Only a 200 answer carries the document; any other body is not kept.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + connection.getResponseCode());
                    try (InputStream input = connection.getInputStream();
                         FileOutputStream output = new FileOutputStream(partFile)) {
                        byte[] data = new byte[1024];
                        int total = 0;
                        int count;
                        // getContentLength returns -1 when the server sends no length.
                        int fileLength = connection.getContentLength();

                        // The bar appears only once the body starts to arrive. Each chunk then
                        // posts its own progress update.
                        handler.post(() -> progressBar.setVisibility(View.VISIBLE));

                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                            total += count;
                            // Percent of bytes read over the Content-Length; for example 512 of 2048
                            // bytes gives 25. Without a known length it stays 0.
                            int progress = fileLength > 0 ? (int) (total * 100L / fileLength) : 0;
                            handler.post(() -> progressBar.setProgress(progress));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // Runs after the streams are closed and the connection released. Only then does
                // the complete file take the cache name.
                if (!partFile.renameTo(pdfFile)) throw new IOException("cannot keep " + pdfFile);

                handler.post(() -> showPdf(pdfView, pdfFile, progressBar, password));

            } catch (IOException e) {
                // Any I/O failure, including a non-200 answer or a failed rename, leaves no cache
                // file and only hides the spinner. A leftover .part file is truncated and
                // rewritten on the next attempt.
                e.printStackTrace();
                handler.post(() -> progressBar.setVisibility(View.GONE));
            }
        });
        // The one task still runs; the thread ends after it.
        executor.shutdown();
    }
}
