/*
 * Shows one verb's conjugation table by fetching the verb at the intent's position from the
 * application's list and rendering its HTML.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class VerbTable extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verb_table);

		// "position" is the verb's parse-order position, which indexes the application's list.
		int position = getIntent().getIntExtra("position", 0);
		Verb verb = ((MyApplication) getApplication()).getVerbs().get(position);

		WebView webView = (WebView) findViewById(R.id.webView);
		// The HTML string is passed as is, so accented forms need no percent-encoding.
		webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
	}
}
