/*
 * Turns a verb XML resource into a list of Verb objects in one pass of a pull parser. The loop
 * keeps some state across events: the verb being built, whether it is inside a verb element, the
 * current tense, a six-slot array of person forms, and the text of the latest text event.
 * Single-value fields are copied onto the verb as their end tags arrive. A tense's forms are
 * handed over when its last person tag closes. The verb itself is added to verbs only when its
 * closing verb tag is seen.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseVerbs {
	/**
	 * NONE is the starting value; a tpp that closes while the tense is still NONE stores nothing.
	 */
	private enum Tense {PRESENT,PRETERITE,IMPERFECT,FUTURE,CONDITIONAL,SUBJ_PRESENT,SUBJ_IMPERFECT,SUBJ_FUTURE,IMPERATIVE,PLUPERFECT_LITERARY,NONE}
	
	/**
	 * Filled by parse in document order; stays empty when the parser is null or fails before the
	 * first verb closes.
	 */
	public ArrayList<Verb> verbs;
	private XmlResourceParser xrp;
	
	public ParseVerbs(XmlResourceParser parser) {
		xrp = parser;
		verbs = new ArrayList<Verb>();
	}
	
	public void parse() {
		if (xrp != null) {
			// Counts verb start tags from 0, so each verb's position equals its index in verbs as
			// long as every verb element is closed.
			int position = 0; // start at verb 0
			
			boolean in_verb = false;

			Tense tense = Tense.NONE;

			String verbParts[] = new String[6];
			
						
			Verb verb = null;
			String text = "";
			
			try {
				Log.d("ParseVerbs","trying to parse from xrp");
				int eventType = xrp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagname = xrp.getName();
					
					if (eventType == XmlPullParser.START_TAG) {
						if (tagname.equalsIgnoreCase("verb")) {
							// create new object
							verb = new Verb();
							verb.position = position++;
							in_verb = true;
						}
						
						if (tagname.equalsIgnoreCase("ind_pres")) {
							tense = Tense.PRESENT;
							// Each tense start tag swaps in a new six-slot array, so slots a tense
							// leaves out stay null instead of holding the previous tense's forms.
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("imp")) {
							tense = Tense.IMPERFECT;
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("fut")) {
							tense = Tense.FUTURE;
							verbParts = new String[6];					
						}
						if (tagname.equalsIgnoreCase("cond")) {
							tense = Tense.CONDITIONAL;
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("pret")) {
							tense = Tense.PRETERITE;
							verbParts = new String[6];
						}

						if (tagname.equalsIgnoreCase("plup_lit")) {
							tense = Tense.PLUPERFECT_LITERARY;
							verbParts = new String[6];
						}

						
						if (tagname.equalsIgnoreCase("sub_pres")) {
							tense = Tense.SUBJ_PRESENT;
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("sub_imp")) {
							tense = Tense.SUBJ_IMPERFECT;
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("sub_fut")) {
							tense = Tense.SUBJ_FUTURE;
							verbParts = new String[6];
						}
						if (tagname.equalsIgnoreCase("imperative")) {
							Log.e("ParseVerbs","imperative");
							tense = Tense.IMPERATIVE;
							verbParts = new String[6];
						}

						// Clearing the text at every start tag means an empty element such as
						// <notes/> gives an empty string, not text left over from an earlier
						// element.
						text = "";
					} else if (eventType == XmlPullParser.TEXT) {
						text = xrp.getText();
					}
					else if (eventType == XmlPullParser.END_TAG && in_verb) {
						String et = tagname.toLowerCase();
						// this is the end of the verb declaration, but what is it?
						if (et.equalsIgnoreCase("verb")) {
							// add the verb to the list
							verbs.add(verb);
							
							in_verb=false;								
						}
						if (et.equalsIgnoreCase("notes")) 
							verb.setNotes(text);
                        if (et.equalsIgnoreCase("english_infinitive"))
                            verb.setEnglishInfinitive(text);
                        if (et.equalsIgnoreCase("english_inf_extra"))
                            verb.englishInfinitiveExtra = text;
						if (et.equalsIgnoreCase("english_past"))
							verb.setEnglishSimplePast(text);
						if (et.equalsIgnoreCase("english_past_participle"))
							verb.setEnglishPastParticiple(text);
						if (et.equalsIgnoreCase("infinitive")) {
							verb.setInfinitive(text);
							verb.setKey(text);
						}
						if (et.equalsIgnoreCase("past_participle"))
							verb.setPastParticiple(text);
						if (et.equalsIgnoreCase("present_participle"))
							verb.setPresentParticiple(text);
						// Only the text true, in any case, sets the flag; any other text leaves it
						// at the value Verb starts with.
						if (et.equalsIgnoreCase("perfect_etre") && text.equalsIgnoreCase("true"))
							verb.setPerfectWithEtre(true);
						// fps, sps, tps, fpp, spp and tpp fill slots 0 to 5 in that order,
						// whichever tense is current.
						if (et.equalsIgnoreCase("fps")) 
							verbParts[0] = text;
						if (et.equalsIgnoreCase("sps")) 
							verbParts[1] = text;
						if (et.equalsIgnoreCase("tps")) 
							verbParts[2] = text;
						if (et.equalsIgnoreCase("fpp")) 
							verbParts[3] = text;
						if (et.equalsIgnoreCase("spp")) 
							verbParts[4] = text;
						if (et.equalsIgnoreCase("tpp")) 
							verbParts[5] = text;
						
						// The imperative is handed over when its spp closes; a later tpp inside it
						// reaches the IMPERATIVE case below, which does nothing.
						if (et.equalsIgnoreCase("spp") && (tense == Tense.IMPERATIVE))
							verb.setImperative(verbParts);
						
						// Every other tense is handed over when tpp closes, so its other person
						// tags must come before it; a tense with no tpp is never stored.
						if (et.equalsIgnoreCase("tpp")) {
							switch (tense) {
								case NONE:
									break;
								case PRESENT:
									verb.setPresent(verbParts);
									break;
								case PRETERITE:
									verb.setPreterite(verbParts);
									break;
								case IMPERFECT:
									verb.setImperfect(verbParts);
									break;
								case FUTURE:
									verb.setFuture(verbParts);
									break;
								case CONDITIONAL:
									verb.setConditional(verbParts);
									break;
								case SUBJ_PRESENT:
									verb.setPresentSubjunctive(verbParts);
									break;
								case SUBJ_FUTURE:
									verb.setFutureSubjunctive(verbParts);
									break;
								case SUBJ_IMPERFECT:
									verb.setImperfectSubjunctive(verbParts);
									break;
								case IMPERATIVE:
									// set on "spp" above
									break;
								case PLUPERFECT_LITERARY:
									verb.setLiteraryPluperfect(verbParts);
									break;
							}
						}
	
					}
	
					eventType = xrp.next();
				}
				Log.d("ParseVerbs","parser finished with " + verbs.size() + " verbs");
		    } catch (Exception e) {
		       Log.e("ParseVerbs", "Error parsing verbs.");
		       e.printStackTrace();
		    }
		    
		}
		
	}
}
