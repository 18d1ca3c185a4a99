/*
 * Drives the main list screen. It checks group titles and child counts, expanding and collapsing
 * with the arrow turn, and a chapter item starting FullView with its URL. It also checks that a
 * More item opens a store link and that the root view takes the bottom window inset as padding.
 */
package e.heman.c_xmathesolution.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import e.heman.c_xmathesolution.R;
import pdfmenu.model.PdfGroup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ExpandableListView list;

    @Before
    public void start() {
        // setup() lays out the list, so its rows exist as child views before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.mpdf);
    }

    /** Expands the group and scrolls it to the top: row 0 is the group, its items follow. */
    private void expand(int group) {
        list.expandGroup(group);
        list.setSelectedGroup(group);
        // Idling lets pending main-thread work, such as the relayout after expanding, run before
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int index) {
        // getChildAt counts visible rows from the top of the list, not adapter positions, so
        // expand first scrolls the group to the top.
        return list.getChildAt(index);
    }

    @Test
    public void listsTheGroupsInOrderWithTheirItemsAndPadsTheRoot() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            titles.add(((PdfGroup) adapter.getGroup(i)).getTitle());
            counts.add(adapter.getChildrenCount(i));
        }
        assertEquals(Arrays.asList("Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4", "Chapter 5",
                "Chapter 6", "Chapter 7", "Chapter 8", "Chapter 9", "Chapter 10", "Chapter 11",
                "Chapter 12", "Chapter 13", "Chapter 14", "Chapter 15", "Text Book", "More"), titles);
        // The counts pair with the titles above: for example Chapter 9 has 1 item, Text Book 15
        // and More 6.
        assertEquals(Arrays.asList(4, 4, 6, 4, 4, 6, 4, 4, 1, 2, 2, 3, 5, 4, 2, 15, 6), counts);
        assertEquals("Chapter 1", ((TextView) row(0).findViewById(R.id.txtGroupTitle)).getText().toString());

        View root = activity.findViewById(R.id.main);
        // A bottom system inset of 48 px must become 48 px of bottom padding on the root view.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 0, 0, 48)).build());
        assertEquals(48, root.getPaddingBottom());
    }

    @Test
    public void expandShowsTheItemsAndTurnsTheArrowCollapseTurnsItBack() {
        expand(1);
        // 90 degrees marks an expanded group and 0 a collapsed one.
        assertEquals(90f, row(0).findViewById(R.id.groupArrow).getRotation(), 0f);
        for (int i = 1; i <= 4; i++) {
            // Group 1 is Chapter 2, so rows 1 to 4 must read 2.1 to 2.4.
            assertEquals("2." + i, ((TextView) row(i).findViewById(R.id.pdfName)).getText().toString());
        }
        list.collapseGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, row(0).findViewById(R.id.groupArrow).getRotation(), 0f);
        // After collapsing, row 1 is the next group, which shows that the items are gone.
        assertEquals("Chapter 3", ((TextView) row(1).findViewById(R.id.txtGroupTitle)).getText().toString());
    }

    @Test
    public void tapOnAnItemOpensThePdfScreenWithItsUrl() {
        expand(11);
        row(2).findViewById(R.id.pdfItemView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullView.class.getName(), started.getComponent().getClassName());
        // The whole URL is compared, host and port included, so any change to the base address
        // breaks this check.
        assertEquals("http://localhost:8080/c11_e3.pdf", started.getStringExtra("pdfDownloadUrl"));
    }

    @Test
    public void tapOnAMoreItemOpensItsStoreLinkInTheStoreAndWithoutTheStoreDoesNotCrash() {
        expand(16);
        row(2).findViewById(R.id.pdfItemView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.sc_1), started.getDataString());
        // The package pins the intent to the Play Store app, and the data is the sc_1 string
        // resource.
        assertEquals("com.android.vending", started.getPackage());

        // With checkActivities(true), starting an intent that nothing resolves throws, as on a
        // device without the store; the click must catch that and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        row(2).findViewById(R.id.pdfItemView).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
