/*
 * Checks that both screens load banners at the right lifecycle steps and drop each one when its
 * load fails, which IronSource always reports here. A hierarchy listener counts banners added to
 * the container, while the child count shows that none remain.
 */
package e.heman.c_xmathesolution.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import e.heman.c_xmathesolution.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** No ad network answers here: each banner is added on load and removed when its load fails. */
    private static void bannersAreLoadedAndRemovedOnFailure(ActivityController<? extends Activity> controller) {
        // The listener must be in place before resume, so the activity only goes through create,
        // start and postCreate here.
        Activity activity = controller.create().start().postCreate(null).get();
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        AtomicInteger added = new AtomicInteger();
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { added.incrementAndGet(); }
            @Override public void onChildViewRemoved(View parent, View child) {}
        });

        controller.resume().visible();
        // Moving the main looper on by one second runs the posted failures and any delayed load:
        // two banners added and none left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("loaded on resume and after start", 2, added.get());
        assertEquals(0, container.getChildCount());

        // One pause and resume must add exactly one more banner, taking the count from 2 to 3.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded again on resume", 3, added.get());
        assertEquals(0, container.getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannersOnBothScreens() {
        bannersAreLoadedAndRemovedOnFailure(Robolectric.buildActivity(MainActivity.class));
        // FullView needs the URL extra to start; here only its banners matter, not the download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullView.class).putExtra("pdfDownloadUrl", "none");
        bannersAreLoadedAndRemovedOnFailure(Robolectric.buildActivity(FullView.class, intent));
    }
}
