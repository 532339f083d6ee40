package app.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void missingValuesHaveDefaultsAndClearRestoresThem() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(context);
        assertEquals("", prefs.getString("accessToken"));
        assertFalse(prefs.getBoolean("IsCarrier"));
        assertTrue(prefs.isFirstTimeLaunch());

        prefs.putString("accessToken", "t1");
        prefs.putBoolean("IsCarrier", true);
        prefs.setFirstTimeLaunch(false);
        // another instance reads the same store
        AppPreferences other = new AppPreferences(context);
        assertEquals("t1", other.getString("accessToken"));
        assertTrue(other.getBoolean("IsCarrier"));
        assertFalse(other.isFirstTimeLaunch());

        other.clearPreferences();
        assertEquals("", prefs.getString("accessToken"));
        assertTrue(prefs.isFirstTimeLaunch());
        assertSame(AppPreferences.getInstance(context), AppPreferences.getInstance(context));
    }
}
