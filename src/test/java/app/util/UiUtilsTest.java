package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import app.data.local.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void arithmeticFollowsItsDocumentedOrder() {
        assertEquals(11, UiUtils.scaleIntAndOffset(7, 3, 2, 1));
        assertEquals(10f, UiUtils.scaleAndOffset(5, 2, 3, 1), 0f);
    }

    @Test
    public void mapsKeepTheLaterValue() {
        HashMap map = new HashMap();
        assertEquals(Integer.valueOf(4), UiUtils.putIntegerPair(map, 4, "first", 4, "second"));
        assertEquals("second", map.get(4));
        HashMap chars = new HashMap();
        UiUtils.putCharMappings('a', chars, "k", 'b', "k", 'c', "m", 'd', "n");
        assertEquals('b', chars.get("k"));
        LinkedHashMap store = new LinkedHashMap();
        UiUtils.putNewList(store, "x").add(1);
        assertTrue(UiUtils.putNewList(store, "x").isEmpty());
    }

    @Test
    public void textIsJoinedInOrder() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        StringBuilder builder = UiUtils.newBuilderWith("Trip ");
        UiUtils.appendToTextView(builder, "started", view);
        assertEquals("Trip started", view.getText().toString());
        assertEquals("ab1", UiUtils.appendIntAndString(new StringBuilder("ab"), 1, ""));
        assertEquals("x7y9", UiUtils.buildLongString(2, "x", 7, "y", 9));

        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putString("Name", "Sam");
        assertEquals("Hi Sam", UiUtils.appendLookup(prefs, "Name", new StringBuilder("Hi ")));

        Properties props = new Properties();
        props.setProperty("mail.smtps.auth", "true");
        assertTrue(UiUtils.getBooleanPropertyKey("mail.", "smtps", ".auth", props, false));
    }
}
