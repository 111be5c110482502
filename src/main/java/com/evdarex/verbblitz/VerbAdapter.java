package com.evdarex.verbblitz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per verb: the header line is the English or the infinitive, as headerIsEnglish says,
 * the other is the detail line, and a learnt verb shows a mark.
 */
public class VerbAdapter extends ArrayAdapter<Verb> {
	public Boolean headerIsEnglish = false;

	public VerbAdapter(Context context, ArrayList<Verb> verbs) {
		super(context, R.layout.list_item_verb, verbs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_verb, parent, false);

		Verb v = getItem(position);
		String english = v.getEnglishInfinitive();
		((TextView) row.findViewById(R.id.header)).setText(headerIsEnglish ? english : v.infinitive);
		((TextView) row.findViewById(R.id.detail)).setText(headerIsEnglish ? v.infinitive : english);
		row.findViewById(R.id.learnt).setVisibility(v.isLearnt ? View.VISIBLE : View.GONE);
		return row;
	}
}
