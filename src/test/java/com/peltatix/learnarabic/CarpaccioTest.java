/*
 * Checks Carpaccio's TextViewController against a plain TextView, and checks that CarpaccioLogger
 * writes to the log only while its static ENABLE_LOG flag is set.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.widget.TextView;

import com.github.florent37.carpaccio.CarpaccioLogger;
import com.github.florent37.carpaccio.controllers.TextViewController;
import com.github.florent37.carpaccio.controllers.helper.LoremHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CarpaccioTest extends AppTest {

    @Test
    public void textControllerSetsTextAndLoremAndKeepsTheTypefaceForAMissingFont() {
        TextView view = new TextView(app);
        // The controller is called directly, with no layout tags, so each call acts on the given
        // view alone.
        TextViewController controller = new TextViewController();
        controller.text(view, "marhaban");
        assertEquals("marhaban", view.getText().toString());
        controller.lorem(view);
        // lorem replaces the text set just before with LoremHelper.LOREM.
        assertEquals(LoremHelper.LOREM, view.getText().toString());

        // The typeface is captured so the test can show that a font file that cannot be found
        // leaves the view's typeface as it was.
        Typeface before = view.getTypeface();
        controller.setFont(view, "Missing.ttf");
        assertSame(before, view.getTypeface());
    }

    @Test
    public void loggerLogsOnlyWhileEnabled() {
        try {
            // The flag is static and shared by every caller, so the test sets it explicitly rather
            // than relying on its starting value.
            CarpaccioLogger.ENABLE_LOG = false;
            CarpaccioLogger.i("CarpaccioTest", "hidden");
            // ShadowLog records Log calls by tag, so an empty list for this tag shows that the
            // disabled logger wrote nothing.
            assertEquals(0, ShadowLog.getLogsForTag("CarpaccioTest").size());
            CarpaccioLogger.ENABLE_LOG = true;
            CarpaccioLogger.e("CarpaccioTest", "shown");
            assertEquals("shown", ShadowLog.getLogsForTag("CarpaccioTest").get(0).msg);
        } finally {
            // Restored in finally so that a failed assertion cannot leave logging on for later
            // tests.
            CarpaccioLogger.ENABLE_LOG = false;
        }
    }
}
