package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MyApplication extends Application {
	private ArrayList<Verb> verbs;
	private SharedPreferences learntMarks;

	@Override
	public void onCreate() {
		super.onCreate();

		// Verbs stay in parse order, so VerbTable can index the list by Verb.position.
		ParseVerbs parser = new ParseVerbs(getResources().getXml(R.xml.verbs));
		parser.parse();
		verbs = parser.verbs;

		learntMarks = getSharedPreferences("learnt", MODE_PRIVATE);
		for (Verb v : verbs) {
			v.isLearnt = learntMarks.getBoolean(v.key, false);
		}

		Preferences.updateVerbs(this, this);
	}

	public ArrayList<Verb> getVerbs() {
		return verbs;
	}

	/**
	 * Saves the learnt mark under the verb's key, so it is restored on the next start.
	 */
	public void verbIsLearnt(Verb v, Boolean learnt) {
		learntMarks.edit().putBoolean(v.key, learnt).apply();
	}
}
