/*
 * Writes each supported value type into a named preference file, then reads it back through a
 * second helper opened on the same name. It also checks that removing and clearing keys reach
 * storage, and that writes stay inside the named file.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeIsStoredAndReadBackFromTheFile() {
        SharedPreferencesHelper writer = new SharedPreferencesHelper(context, "game");
        writer.put("name", "player");
        writer.put("level", 7);
        writer.put("sound", true);
        writer.put("volume", 0.5f);
        writer.put("coins", 1234567890123L);
        writer.put("items", List.of("sword", "shield"));

        // A new helper on the same name sees the values, so they went to the file and did not stay
        // only in the writer.
        SharedPreferencesHelper reader = new SharedPreferencesHelper(context, "game");
        assertEquals("player", reader.getSharedPreference("name", ""));
        assertEquals(7, reader.getSharedPreference("level", 0));
        assertEquals(true, reader.getSharedPreference("sound", false));
        assertEquals(0.5f, reader.getSharedPreference("volume", 0f));
        assertEquals(1234567890123L, reader.getSharedPreference("coins", 0L));
        // A list is stored as its text form, so it is read back as that string.
        assertEquals("[sword, shield]", reader.getSharedPreference("items", null));
        assertEquals(3, reader.getSharedPreference("missing", 3));
        // A file with another name stays empty, so the helper writes only to the file it was
        // opened on.
        assertTrue(context.getSharedPreferences("other", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void removeAndClearDeleteKeys() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context, "game");
        helper.put("a", "1");
        helper.put("b", "2");
        helper.remove("a");
        assertFalse(helper.contain("a"));
        assertTrue(helper.contain("b"));
        assertEquals(1, helper.getAll().size());
        helper.clear();
        assertTrue(helper.getAll().isEmpty());
        // A fresh helper reading the default shows that clear emptied the file itself.
        assertNull(new SharedPreferencesHelper(context, "game").getSharedPreference("b", null));
    }
}
