/*
 * Pins resource IDs to fixed numbers so code that uses them as literals still reaches the same
 * layout and style. It also checks that the player SDK's title id equals the app's and inflates
 * the splash layout as a smoke check.
 */
package com.hv.overseas.hltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt builds keep the numbers that the first commit's code was compiled with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void numbersWrittenInTheCodeMeanTheSameResources() {
        assertEquals(2131492892, R.layout.activity_about);
        assertEquals(2131820553, R.style.AppTheme);
        assertEquals(R.id.title, com.telneria.playersdk.R.id.title);
        Application app = RuntimeEnvironment.getApplication();
        // Reverse lookup: the literal must resolve to that entry name, not only equal the
        // generated constant.
        assertEquals("activity_about", app.getResources().getResourceEntryName(2131492892));
        View splash = LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        assertNotNull(splash);
    }
}
