/*
 * Checks under Robolectric, with Conscrypt off, that the generated resource class agrees with the
 * packaged resources and manifest. One test walks each nested type of R by reflection, matches
 * every field to its resource type and entry name, then spot-checks values and the splash theme's
 * colours; the other checks package name, label, icons and theme.
 */
package com.velsarex.notifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppTest {
    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots but field names cannot, so dots become underscores
                // before comparing, e.g. entry Theme.App.SplashScreen matches field
                // Theme_App_SplashScreen.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
        assertEquals("notifier", res.getString(R.string.app_name));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
        // The raw resource must be empty: the first read already returns -1, the end-of-stream
        // value.
        assertEquals(-1, res.openRawResource(R.raw.keep).read());
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedValue value = new TypedValue();
        // Passing true follows references, so value.data holds the final colour rather than a
        // resource id.
        theme.resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(res.getColor(R.color.colorPrimary, null), value.data);
        theme.resolveAttribute(android.R.attr.windowBackground, value, true);
        assertEquals(res.getColor(R.color.splashscreen_background, null), value.data);
    }

    @Test
    public void appStartsWithItsLabelIconAndTheme() {
        var app = RuntimeEnvironment.getApplication();
        var info = app.getApplicationInfo();
        assertEquals("com.velsarex.notifier", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
    }
}
