/*
 * Starts the application under Robolectric and checks what its onCreate builds: the verb list
 * parsed from verbs.xml in file order, learnt marks restored from storage, and stored settings
 * applied to every verb. Calling onCreate again acts as a restart.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startLoadsEveryVerbInFileOrder() {
        ArrayList<Verb> verbs = Verbs.app().getVerbs();

        assertEquals(15, verbs.size());
        // Each verb's position equals its list index, which VerbTable relies on when it fetches a
        // verb by the position it is sent.
        for (int i = 0; i < verbs.size(); i++)
            assertEquals(i, verbs.get(i).position);
        assertEquals("falar", verbs.get(0).infinitive);
        assertEquals("procurar", verbs.get(3).key);
        // The field keeps the raw "|" marker that the English helpers split on.
        assertEquals("look| for", verbs.get(3).englishInfinitive);
        assertEquals("fazer", verbs.get(14).infinitive);
        assertEquals("make", verbs.get(14).englishInfinitiveExtra);
        assertEquals("feito", verbs.get(14).pastParticiple);
        assertEquals("did", verbs.get(14).englishSimplePast);
    }

    @Test
    public void learntMarkIsBackAfterRestart() {
        MyApplication app = Verbs.app();
        Verb ser = Verbs.find("ser");
        assertFalse(ser.isLearnt);

        app.verbIsLearnt(ser, true);
        app.onCreate();

        Verb restarted = Verbs.find("ser");
        // A new object shows the list was rebuilt, so the true mark must come from storage.
        assertNotSame(ser, restarted);
        assertTrue(restarted.isLearnt);
        assertFalse(Verbs.find("ter").isLearnt);
    }

    @Test
    public void storedSettingsReachEveryVerbAtStart() {
        MyApplication app = Verbs.app();
        for (Verb v : app.getVerbs())
            assertFalse(v.gameTenseIncludePerfect);

        // commit writes synchronously, so the values are stored before the restart reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Preferences.PREF_GAME_TENSE_PERFECT, true)
                .putBoolean(Preferences.PREF_INCLUDE_VOS, true).commit();
        app.onCreate();

        for (Verb v : app.getVerbs()) {
            assertTrue(v.gameTenseIncludePerfect);
            assertTrue(v.includeVos);
            assertTrue(v.gameTenseIncludePresent);
        }
    }
}
