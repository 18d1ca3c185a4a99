/*
 * Launches whatever activity the manifest marks as launcher, prints the title of each list group,
 * and writes the whole window as a PNG. It follows the app's own launch path, so it still works if
 * the launcher class changes.
 */
package e.heman.c_xmathesolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part for the launcher activity. Run with the README's start command;
 * the plain test run leaves it out. The screen is tall enough to show all the groups at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager rather than named; with no launcher,
        // launch is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // views are laid out before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ExpandableListView list = activity.findViewById(R.id.mpdf);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // The cast assumes every group is a PdfGroup; any other type throws
            // ClassCastException.
            System.out.println(((pdfmenu.model.PdfGroup) list.getExpandableListAdapter().getGroup(i)).getTitle());
        }

        View window = activity.getWindow().getDecorView();
        // The decor view has its size from the @Config screen by now; a zero width or height would
        // make createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // The path is relative to the working directory, so a missing target folder makes the
        // stream throw.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
