/*
 * A settings screen that shows a PreferencesFragment and, on every change to the default shared
 * preferences, applies the current values to all verbs held by MyApplication. updateVerbs is
 * static and needs only a context and the application, so it can run without this activity.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {
	public SharedPreferences prefs;
	public static String PREF_INCLUDE_VOS = "pref_include_vos";
	public static String PREF_GAME_TENSE_PRESENT = "pref_game_tense_present";
	public static String PREF_GAME_TENSE_PRETERITE = "pref_game_tense_preterite";
	public static String PREF_GAME_TENSE_IMPERFECT = "pref_game_tense_imperfect";
	public static String PREF_GAME_TENSE_FUTURE = "pref_game_tense_future";
	public static String PREF_GAME_TENSE_CONDITIONAL = "pref_game_tense_conditional";
	public static String PREF_GAME_TENSE_PERFECT = "pref_game_tense_perfect";
	public static String PREF_GAME_TENSE_PLUPERFECT = "pref_game_tense_pluperfect";

    public Context myContext;
	public MyApplication myApplication;
	// SharedPreferences holds its listeners weakly; this field keeps the one below alive.
	private SharedPreferences.OnSharedPreferenceChangeListener listener;
	
	/**
	 * Suppresses the deprecation warnings from PreferenceActivity and the framework fragment
	 * manager.
	 */
	@SuppressWarnings("deprecation")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
       
        // Both fields are set before the listener is registered, because the listener reads them
        // on each change.
        myContext = this;
		myApplication = (MyApplication) getApplication();
		
		prefs.registerOnSharedPreferenceChangeListener(listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				Log.d("Preferences","updated preference "+key);
				// Any key, not only the ones read below, triggers a full pass over every verb.
				updateVerbs(myContext, myApplication);
				
			}});
	}

	/**
	 * Each setting is read with its default. A key that was never written counts as on for
	 * present, preterite, imperfect, future and conditional, and off for vos, perfect and
	 * pluperfect.
	 */
	public static void updateVerbs(Context context, MyApplication myApplication) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    Boolean includeVos = prefs.getBoolean(PREF_INCLUDE_VOS, false);
		Boolean tensePresent = prefs.getBoolean(PREF_GAME_TENSE_PRESENT, true);
		Boolean tensePreterite = prefs.getBoolean(PREF_GAME_TENSE_PRETERITE, true);
		Boolean tenseImperfect = prefs.getBoolean(PREF_GAME_TENSE_IMPERFECT, true);
		Boolean tenseFuture = prefs.getBoolean(PREF_GAME_TENSE_FUTURE, true);
		Boolean tenseConditional = prefs.getBoolean(PREF_GAME_TENSE_CONDITIONAL, true);
		Boolean tensePerfect = prefs.getBoolean(PREF_GAME_TENSE_PERFECT, false);
		Boolean tensePluperfect = prefs.getBoolean(PREF_GAME_TENSE_PLUPERFECT, false);
		
		Log.d("Preferences","updating verbs");
		for (Verb v : myApplication.getVerbs()) {
			v.includeVos = includeVos;
			// The last two tense flags are always passed as false, whatever is stored.
			v.setTenseFlags(tensePresent, tensePreterite, tenseImperfect, tenseFuture,
				tenseConditional, tensePerfect, tensePluperfect, false, false);
		}
		
	}
}
