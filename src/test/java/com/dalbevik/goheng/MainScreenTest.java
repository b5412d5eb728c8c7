/*
 * Drives MainActivity after sign-in. Clicking each bottom tab must show exactly one matching
 * fragment and mark the tab selected. Two back presses in a row must first warn by toast and then
 * finish the screen. The tab helper clicks, then idles the main looper so fragment transactions
 * commit before shownFragment inspects the fragment manager.
 */
package com.dalbevik.goheng;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.dalbevik.goheng.business.frag_class.ClassFragment;
import com.dalbevik.goheng.business.frag_data.DataFragment;
import com.dalbevik.goheng.business.frag_home.HomeFragment;
import com.dalbevik.goheng.business.frag_mall.MallFragment;
import com.dalbevik.goheng.business.frag_my.MyFragment;
import com.dalbevik.goheng.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs and its double back to quit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void fiveTabsSwitchAndBackTwiceQuits() throws Exception {
        TestApp.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the first fragment transaction commit, so a visible page exists to inspect.
        ShadowLooper.idleMainLooper();
        assertEquals(DataFragment.class, shownFragment(main));
        assertFalse(main.findViewById(R.id.home_group).isShown()); // the older version's tabs (shared layout)
        tab(main, R.id.tab1, HomeFragment.class);
        tab(main, R.id.tab2, ClassFragment.class);
        tab(main, R.id.tab3, MallFragment.class);
        tab(main, R.id.tab4, MyFragment.class);
        tab(main, R.id.tagMidImg, DataFragment.class);
        tab(main, R.id.tab1, HomeFragment.class);

        back(main);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void tab(MainActivity main, int id, Class<? extends Fragment> page) {
        View tab = main.findViewById(id);
        // performClick fires even on hidden views, so visibility is asserted first to be sure the
        // shown tab bar is the one used.
        assertTrue(tab.isShown());
        tab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page, shownFragment(main));
        // The middle image switches pages but is not checked for a selected state.
        if (id != R.id.tagMidImg) assertTrue(tab.isSelected());
    }

    /** The one tab page that is visible. */
    private static Class<?> shownFragment(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                // Fails when a second visible fragment turns up, so at most one page may be shown;
                // null comes back when none is.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void back(MainActivity main) {
        // A full press, down then up, is sent so the back handling works whichever half of the
        // event the activity reacts to.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
