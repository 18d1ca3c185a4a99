/*
 * Shows an expandable list of PDF entries in groups, with an ad banner at the bottom. Each entry
 * pairs a label with the text of a string resource. onCreate fetches FirebaseStorage and finds the
 * list view, then calls buildChapterList, which fills the groups and installs an adapter through
 * setupAdapter. onCreate then calls setupAdapter once more. The adapter receives the groups, this
 * activity, the storage instance twice and two contexts. The banner follows the same cycle as in
 * FullView: it is created 500 ms after init, destroyed on each pause, rebuilt on resume and
 * cancelled on destroy.
 */
package e.heman.c_xmathesolution.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;

import e.heman.c_xmathesolution.R;
import pdfmenu.model.PdfGroup;
import pdfmenu.model.PdfItem;
import pdfmenu.ui.PdfExpandableAdapter;

public class MainActivity extends AppCompatActivity {

    /**
     * Found in onCreate before buildChapterList runs, because that method reaches setupAdapter,
     * which sets the adapter on this view.
     */
    ExpandableListView listView;
    /**
     * The groups, in the order buildChapterList adds them.
     */
    List<PdfGroup> chapters;
    /**
     * Replaced with a new adapter each time setupAdapter runs.
     */
    PdfExpandableAdapter adapter;
    /**
     * Obtained after FirebaseApp.initializeApp in onCreate. It is handed to the adapter in two
     * argument positions.
     */
    private FirebaseStorage storage;
    private Context context;
    private IronSourceBannerLayout bannerLayout;
    private FrameLayout bannerContainer;
    /**
     * Stored once, so onDestroy's removeCallbacks matches the runnable posted in initIronSource.
     */
    private final Runnable loadBannerTask = this::loadBanner;
    /**
     * Pointed at a new list before each group is built, so every group is given its own list.
     * Afterwards it holds the items of the last group, More.
     */
    List<PdfItem> currentItems;

    private void initIronSource() {
        // Only the banner unit is registered here. This screen shows no interstitial.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        IronSource.setMetaData("ClientSideCallbacks", "true");
        bannerContainer.postDelayed(loadBannerTask, 500);
    }

    /**
     * Does nothing when no banner exists. The null it leaves tells onResume to build a new one.
     */
    private void destroyBanner() {
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
            bannerContainer.removeView(bannerLayout);
            bannerLayout = null;
        }
    }

    /**
     * Drops any old banner first, so the container never holds two. The new one is placed at
     * bottom centre before its load starts.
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
            // The callback may arrive off the UI thread, so the removal is posted to it. The next
            // onResume then retries with a fresh banner.
            @Override public void onAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error) { runOnUiThread(() -> destroyBanner()); }
            @Override public void onAdClicked(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdScreenPresented(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdScreenDismissed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
            @Override public void onAdLeftApplication(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
        });
        IronSource.loadBanner(bannerLayout);
    }



    @Override protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // Every pause removes the banner, and onResume rebuilds it.
        destroyBanner();
    }

    @Override protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Also true on first start, so a banner loads here immediately. The delayed task from
        // initIronSource then replaces it.
        if (bannerLayout == null) {
            loadBanner();
        }
    }

    @Override protected void onDestroy() {
        // Released before super, while the activity is still alive; a delayed first load still
        // pending would build a banner on the destroyed screen.
        bannerContainer.removeCallbacks(loadBannerTask);
        destroyBanner();
        super.onDestroy();
    }


    /**
     * Creates a new chapters list each time, so calling it again does not add groups twice. The
     * order of the add calls sets the order on screen: Chapter 1 to Chapter 15, then Text Book,
     * then More, 17 groups in all.
     */
    void buildChapterList() {
        chapters = new ArrayList<>();

        currentItems = new ArrayList<>();
        // getString resolves the resource text now, so each item stores the resolved text for the
        // current locale.
        currentItems.add(new PdfItem("1.1", getString(R.string.c1_e1)));
        currentItems.add(new PdfItem("1.2", getString(R.string.c1_e2)));
        currentItems.add(new PdfItem("1.3", getString(R.string.c1_e3)));
        currentItems.add(new PdfItem("1.4", getString(R.string.c1_e4)));

        // currentItems is pointed at a new list below rather than cleared, so the list given to
        // this group is left as it was handed over.
        chapters.add(new PdfGroup("Chapter 1", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("2.1", getString(R.string.c2_e1)));
        currentItems.add(new PdfItem("2.2", getString(R.string.c2_e2)));
        currentItems.add(new PdfItem("2.3", getString(R.string.c2_e3)));
        currentItems.add(new PdfItem("2.4", getString(R.string.c2_e4)));

        chapters.add(new PdfGroup("Chapter 2", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("3.1", getString(R.string.c3_e1)));
        currentItems.add(new PdfItem("3.2", getString(R.string.c3_e2)));
        currentItems.add(new PdfItem("3.3", getString(R.string.c3_e3)));
        currentItems.add(new PdfItem("3.4", getString(R.string.c3_e4)));
        currentItems.add(new PdfItem("3.5", getString(R.string.c3_e5)));
        currentItems.add(new PdfItem("3.6", getString(R.string.c3_e6)));

        // Chapters 3 and 6 have six entries each. Most other chapters have between one and five.
        chapters.add(new PdfGroup("Chapter 3", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("4.1", getString(R.string.c4_e1)));
        currentItems.add(new PdfItem("4.2", getString(R.string.c4_e2)));
        currentItems.add(new PdfItem("4.3", getString(R.string.c4_e3)));
        currentItems.add(new PdfItem("4.4", getString(R.string.c4_e4)));

        chapters.add(new PdfGroup("Chapter 4", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("5.1", getString(R.string.c5_e1)));
        currentItems.add(new PdfItem("5.2", getString(R.string.c5_e2)));
        currentItems.add(new PdfItem("5.3", getString(R.string.c5_e3)));
        currentItems.add(new PdfItem("5.4", getString(R.string.c5_e4)));

        chapters.add(new PdfGroup("Chapter 5", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("6.1", getString(R.string.c6_e1)));
        currentItems.add(new PdfItem("6.2", getString(R.string.c6_e2)));
        currentItems.add(new PdfItem("6.3", getString(R.string.c6_e3)));
        currentItems.add(new PdfItem("6.4", getString(R.string.c6_e4)));
        currentItems.add(new PdfItem("6.5", getString(R.string.c6_e5)));
        currentItems.add(new PdfItem("6.6", getString(R.string.c6_e6)));

        chapters.add(new PdfGroup("Chapter 6", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("7.1", getString(R.string.c7_e1)));
        currentItems.add(new PdfItem("7.2", getString(R.string.c7_e2)));
        currentItems.add(new PdfItem("7.3", getString(R.string.c7_e3)));
        currentItems.add(new PdfItem("7.4", getString(R.string.c7_e4)));

        chapters.add(new PdfGroup("Chapter 7", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("8.1", getString(R.string.c8_e1)));
        currentItems.add(new PdfItem("8.2", getString(R.string.c8_e2)));
        currentItems.add(new PdfItem("8.3", getString(R.string.c8_e3)));
        currentItems.add(new PdfItem("8.4", getString(R.string.c8_e4)));

        chapters.add(new PdfGroup("Chapter 8", currentItems));

        currentItems = new ArrayList<>();
        // Chapter 9 has a single entry.
        currentItems.add(new PdfItem("9.1", getString(R.string.c9_e1)));

        chapters.add(new PdfGroup("Chapter 9", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("10.1", getString(R.string.c10_e1)));
        currentItems.add(new PdfItem("10.2", getString(R.string.c10_e2)));

        chapters.add(new PdfGroup("Chapter 10", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("11.1", getString(R.string.c11_e1)));
        currentItems.add(new PdfItem("11.2", getString(R.string.c11_e2)));

        chapters.add(new PdfGroup("Chapter 11", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("12.1", getString(R.string.c12_e1)));
        currentItems.add(new PdfItem("12.2", getString(R.string.c11_e3)));
        currentItems.add(new PdfItem("12.3", getString(R.string.c12_e2)));

        chapters.add(new PdfGroup("Chapter 12", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("13.1", getString(R.string.c13_e1)));
        currentItems.add(new PdfItem("13.2", getString(R.string.c13_e2)));
        currentItems.add(new PdfItem("13.3", getString(R.string.c13_e3)));
        currentItems.add(new PdfItem("13.4", getString(R.string.c13_e4)));
        currentItems.add(new PdfItem("13.5", getString(R.string.c13_e5)));

        chapters.add(new PdfGroup("Chapter 13", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("14.1", getString(R.string.c14_e1)));
        currentItems.add(new PdfItem("14.2", getString(R.string.c14_e2)));
        currentItems.add(new PdfItem("14.3", getString(R.string.c12_e3)));
        currentItems.add(new PdfItem("14.4", getString(R.string.c12_e4)));

        chapters.add(new PdfGroup("Chapter 14", currentItems));

        currentItems = new ArrayList<>();
        currentItems.add(new PdfItem("15.1", getString(R.string.c15_e1)));
        currentItems.add(new PdfItem("15.2", getString(R.string.c15_e2)));

        chapters.add(new PdfGroup("Chapter 15", currentItems));

        currentItems = new ArrayList<>();
        // The Text Book group is labelled by chapter name rather than exercise number, with one
        // entry for each of chapters 1 to 15.
        currentItems.add(new PdfItem("Chapter 1", getString(R.string.tb_c1)));
        currentItems.add(new PdfItem("Chapter 2", getString(R.string.tb_c2)));
        currentItems.add(new PdfItem("Chapter 3", getString(R.string.tb_c3)));
        currentItems.add(new PdfItem("Chapter 4", getString(R.string.tb_c4)));
        currentItems.add(new PdfItem("Chapter 5", getString(R.string.tb_c5)));
        currentItems.add(new PdfItem("Chapter 6", getString(R.string.tb_c6)));
        currentItems.add(new PdfItem("Chapter 7", getString(R.string.tb_c7)));
        currentItems.add(new PdfItem("Chapter 8", getString(R.string.tb_c8)));
        currentItems.add(new PdfItem("Chapter 9", getString(R.string.tb_c9)));
        currentItems.add(new PdfItem("Chapter 10", getString(R.string.tb_c10)));
        currentItems.add(new PdfItem("Chapter 11", getString(R.string.tb_c11)));
        currentItems.add(new PdfItem("Chapter 12", getString(R.string.tb_c12)));
        currentItems.add(new PdfItem("Chapter 13", getString(R.string.tb_c13)));
        currentItems.add(new PdfItem("Chapter 14", getString(R.string.tb_c14)));
        currentItems.add(new PdfItem("Chapter 15", getString(R.string.tb_c15)));


        chapters.add(new PdfGroup("Text Book", currentItems));

        currentItems = new ArrayList<>();
        // The More group holds six subject entries.
        currentItems.add(new PdfItem ("Assamese", getString(R.string.oa_1)));
        currentItems.add(new PdfItem ("Science", getString(R.string.sc_1)));
        currentItems.add(new PdfItem ("Social Science", getString(R.string.ss_1)));
        currentItems.add(new PdfItem ("English", getString(R.string.eng_1)));
        currentItems.add(new PdfItem ("Geography", getString(R.string.geo_1)));
        currentItems.add(new PdfItem ("Hindi", getString(R.string.hin_1)));

        chapters.add(new PdfGroup("More", currentItems));
        // Installs the adapter as soon as the groups exist, passing the context field.
        setupAdapter(context);

    }

    /**
     * Builds an adapter over the current chapters and sets it on listView. Both fields must
     * already be assigned, so buildChapterList has to run first.
     */
    void setupAdapter(Context context) {
        adapter = new PdfExpandableAdapter(chapters, this,
                storage,
                getApplicationContext(), storage, context
        );
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Keep content above the system navigation bar
        View root = findViewById(R.id.main);
        // Pads the root by the bottom system inset and consumes the insets so nested views do not
        // pad again.
        root.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets.consumeSystemWindowInsets();
        });

        // Done before FirebaseStorage.getInstance, which needs the default app.
        FirebaseApp.initializeApp(this);

        storage = FirebaseStorage.getInstance();

        listView = findViewById(R.id.mpdf);

        buildChapterList();
        // Installs a second adapter over the same chapters, replacing the one set inside
        // buildChapterList.
        setupAdapter(context);

        // Must be found before initIronSource, which posts the delayed banner load on this view.
        bannerContainer = findViewById(R.id.bannerContainer);
        initIronSource();
    }
}
