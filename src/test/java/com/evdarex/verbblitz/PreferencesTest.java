/*
 * Opens the settings screen the way the system's app-settings entry does, ticks its boxes and
 * checks that every verb's flags, and falar's practice sentences, change without a restart.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void tickingABoxReappliesSettingsToEveryVerb() {
        // The system's app-settings entry reaches the screen through the manifest.
        Intent settings = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(Verbs.app().getPackageName());
        assertEquals(Preferences.class.getName(), Verbs.app().getPackageManager().resolveActivity(settings, 0).activityInfo.name);

        Preferences screen = Robolectric.buildActivity(Preferences.class, settings).setup().get();
        // The settings fragment sits in the activity's content view.
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference perfect = (CheckBoxPreference) fragment.findPreference(Preferences.PREF_GAME_TENSE_PERFECT);
        CheckBoxPreference vos = (CheckBoxPreference) fragment.findPreference(Preferences.PREF_INCLUDE_VOS);
        assertFalse(perfect.isChecked());
        // Perfect sentences are off by default, so the perfect form must be absent.
        assertFalse(Verbs.find("falar").createAllPossibleSentences(false).contains("eu tenho falado"));

        // The screen must still be listening after a garbage collection.
        System.gc();
        // setChecked stores the new value, and the verbs must pick it up at once.
        perfect.setChecked(true);
        // The infinitive is the failure message, naming any verb whose flag was not updated.
        for (Verb v : Verbs.app().getVerbs())
            assertTrue(v.infinitive, v.gameTenseIncludePerfect);
        assertTrue(Verbs.find("falar").createAllPossibleSentences(false).contains("eu tenho falado"));
        // vós stays out until its own box is ticked.
        assertFalse(Verbs.find("falar").createAllPossibleSentences(false).contains("vós falais"));

        vos.setChecked(true);
        for (Verb v : Verbs.app().getVerbs())
            assertTrue(v.infinitive, v.includeVos);
        assertTrue(Verbs.find("falar").createAllPossibleSentences(false).contains("vós falais"));
        // With both boxes on, the English list gains the matching you (pl.) perfect sentence.
        assertTrue(Verbs.find("falar").createAllPossibleSentences(true).contains("you (pl.) have spoken"));
    }
}
