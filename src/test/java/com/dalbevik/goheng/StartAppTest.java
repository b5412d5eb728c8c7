package com.dalbevik.goheng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the real Application and the manifest's launcher, against the server stand-in.
 * Run alone (README) it prints the first screen's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsFirstScreen() throws Exception {
        TestApp.server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The test fails here if the package declares no launcher activity or more than one.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // Robolectric's setup() runs the activity through create, start and resume and makes it
        // visible, so its views are laid out.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        int shown = describe(root, "", tree);
        System.out.println(activity.getClass().getName() + " shows:\n" + tree);
        assertTrue(shown > 0);
    }

    /** Appends the visible views under v, one a line; returns how many have an id of the app. */
    static int describe(View v, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree, and nothing under it is
        // printed or counted.
        if (v.getVisibility() != View.VISIBLE) return 0;
        int own = 0;
        String name = "";
        // App resource ids carry 0x7f in their top byte. For example, 0x7f0a0012 >>> 24 gives 0x7f
        // and counts, while framework ids such as 0x0102xxxx give 0x01 and do not.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f) {
            name = " #" + v.getResources().getResourceEntryName(v.getId());
            own = 1;
        }
        out.append(indent).append(v.getClass().getSimpleName()).append(name).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are indented two more spaces, and their counts are added to this view's
            // count.
            for (int i = 0; i < g.getChildCount(); i++) own += describe(g.getChildAt(i), indent + "  ", out);
        }
        return own;
    }
}
