/*
 * Presses back on MainActivity three times: the first press shows the exit toast, a second after a
 * real two-second sleep warns again instead of leaving, and a third right after that finishes the
 * screen.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Back on the main screen: the first press warns, a second within 1.5 s leaves.
 */
public class MainBackTest extends ScreenTest {

    @Test
    public void backTwiceExitsAfterAToastButNotWhenTheSecondComesLate() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A real two-second sleep passes the 1.5 s window, so the next press counts as a new first
        // press.
        Thread.sleep(2000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Two toasts, one for each press that only warned.
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
