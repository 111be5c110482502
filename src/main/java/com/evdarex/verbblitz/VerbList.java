/*
 * Shows the application's verbs in a list that can be narrowed by a regular-expression search or
 * by infinitive ending, and sorted by Portuguese or English infinitive. Each filter builds a new
 * displayVerbs list from MyApplication's verbs, sorts it with VerbComparator and installs a new
 * VerbAdapter. VerbComparator reads the sortEnglish field, so that field must be set before
 * sorting. A tap opens VerbTable for the verb. A long press toggles the verb's learnt flag and
 * reports it to MyApplication.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VerbList extends Activity {
	VerbAdapter verbAdapter;
	ListView listView;
	ArrayList<Verb> displayVerbs;
	EditText searchTerms;
	Button buttonSortGroup1, buttonSortGroup2, buttonSortGroup3;
    Button buttonSortEnglish, buttonSortPortuguese;
    /**
     * Shared with VerbComparator; only the group and sort buttons change it, and search reuses
     * whatever value it last had.
     */
    Boolean sortEnglish = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verb_list);

        // Usage hint
        Toast.makeText(getApplicationContext(), "Long press an item to mark it as learnt.", Toast.LENGTH_SHORT).show();

		listView = (ListView) findViewById(R.id.listView);
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Verb v = displayVerbs.get(position);
				Log.d("MainActivity", "key: " + v.key);

				Intent verbIntent = new Intent(getApplicationContext(), VerbTable.class);
				// Passes the verb's parse-order position, not the row index, because displayVerbs
				// is filtered and sorted.
				verbIntent.putExtra("position", v.position);
				startActivity(verbIntent);

				
			}});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Verb v = displayVerbs.get(position);
				// Flips the flag before saving it, then redraws the rows; returning true consumes
				// the press so no click follows.
				v.isLearnt = !v.isLearnt;
				setVerbIsLearnt(v, v.isLearnt);
				verbAdapter.notifyDataSetChanged();
				return true;
			}
		});

        buttonSortEnglish = (Button) findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty group keeps every verb; the flag selects English order.
                searchGroup("", true);

            }
        });

        buttonSortPortuguese = (Button) findViewById(R.id.buttonSortPortuguese);
        buttonSortPortuguese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGroup("", false);
            }
        });
		
		buttonSortGroup1 = (Button) findViewById(R.id.buttonSortGroup1);
		buttonSortGroup1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchGroup("ar", false);
				
			}
		});
		
		buttonSortGroup2 = (Button) findViewById(R.id.buttonSortGroup2);
		buttonSortGroup2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchGroup("er", false);
				
			}
		});
		
		buttonSortGroup3 = (Button) findViewById(R.id.buttonSortGroup3);
		buttonSortGroup3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchGroup("ir", false);
				
			}
		});


		searchTerms = (EditText) findViewById(R.id.searchTerms);
		searchTerms.setText("");
		searchTerms.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// search in the english infinitive, the infinitive or the key
				Log.d("MainActivity","Editable s is " + s);

				// The text is used as a regular expression. An empty field matches every verb.
				search(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
		});
		
		// resetVerbList copies into a new list, so sorting here leaves the application's own order
		// untouched.
		resetVerbList();
		Collections.sort(displayVerbs, new VerbComparator());
		
		verbAdapter = new VerbAdapter(this,displayVerbs);
        verbAdapter.headerIsEnglish = false;
		listView.setAdapter(verbAdapter);
		
	}
	


	/**
	 * Hands over v.isLearnt rather than the learnt argument; the long-press handler has already
	 * toggled that flag.
	 */
	private void setVerbIsLearnt(Verb v, Boolean learnt) {
		((MyApplication) getApplication()).verbIsLearnt(v, v.isLearnt);
	}

	private void resetVerbList() {
		displayVerbs = new ArrayList<Verb>();
		
		ArrayList<Verb> verbs = ((MyApplication) getApplication()).getVerbs();
		for (Verb verb : verbs) {
			displayVerbs.add(verb);
		}
		
		Log.d("VerbList","displayVerbs is " + displayVerbs.size() + " long");
	}
	
	
	private void searchGroup(String group, Boolean sortEnglish) {
		displayVerbs = new ArrayList<Verb>();
		
		ArrayList<Verb> verbs = ((MyApplication) getApplication()).getVerbs();
		for (Verb v : verbs) {
			// The last two letters of the infinitive, so comer gives er; the infinitive must be at
			// least two characters long.
			String g = v.infinitive.substring(v.infinitive.length()-2);
			
            if ((group.equalsIgnoreCase(g)) || (group.length() < 1))
				displayVerbs.add(v);
		}
		
		verbAdapter = new VerbAdapter(this,displayVerbs);
        // Set before the sort below, because VerbComparator reads the field, not the parameter.
        this.sortEnglish = sortEnglish;
        verbAdapter.headerIsEnglish = sortEnglish;
		Collections.sort(displayVerbs, new VerbComparator());
		listView.setAdapter(verbAdapter);
		
		
	}
	
	
	private void search(String s) {
		Log.d("MainActivity", "Searching for " + s);
		Pattern p;
		try {
			// Matching uses find, so a pattern can hit anywhere in a string and is case-sensitive:
			// a matches falar, and ^f keeps only verbs whose English infinitive, infinitive or key
			// starts with f.
			p = Pattern.compile(s);
		} catch (PatternSyntaxException e) {
			// incomplete pattern while typing; keep the current list
			return;
		}
		ArrayList<Verb> searchResults = new ArrayList<Verb>();
		for (Verb verb : ((MyApplication) getApplication()).getVerbs()) {
			Matcher englishMatcher = p.matcher(verb.englishInfinitive);
			Matcher infinitiveMatcher = p.matcher(verb.infinitive);
			// A verb is kept if any of the three strings matches, and it is added only once.
			Matcher keyMatcher = p.matcher(verb.key);

			if (englishMatcher.find() || infinitiveMatcher.find() || keyMatcher.find())
				searchResults.add(verb);
		}
		displayVerbs = searchResults;

		Collections.sort(displayVerbs, new VerbComparator());
		verbAdapter = new VerbAdapter(this,displayVerbs);
		listView.setAdapter(verbAdapter);
	}
	
	public class VerbComparator implements Comparator<Verb> {

		@Override
		public int compare(Verb v1, Verb v2) {
            // Plain String order, so upper case sorts before lower case and accented letters sort
            // after z.
            if (sortEnglish)
                return v1.englishInfinitive.compareTo(v2.englishInfinitive);
            else
			    return v1.infinitive.compareTo(v2.infinitive);
		}
		
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
