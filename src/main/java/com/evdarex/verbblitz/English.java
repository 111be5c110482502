package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * English forms for Verb's tables and practice sentences. An English infinitive may mark its
 * inflecting word with "|": "look| for" gives looks for, looked for, looking for. Without a "|"
 * the whole text inflects. The sentence lists hold six entries, indexed like Verb.pronounsEnglish.
 */
public class English {

    private static final String[] be = {"am", "are", "is", "are", "are", "are"};

    /**
     * talk gives talked, like gives liked, study gives studied.
     */
    public static String createRegularSimplePast(String infinitive) {
        String verb = head(infinitive);
        if (verb.endsWith("e"))
            verb += "d";
        else if (endsInConsonantY(verb))
            verb = verb.substring(0, verb.length() - 1) + "ied";
        else
            verb += "ed";
        return verb + tail(infinitive);
    }

    /**
     * make gives making, see gives seeing, be gives being, lie gives lying.
     */
    public static String createEnglishGerund(String infinitive) {
        String verb = head(infinitive);
        if (verb.endsWith("ie"))
            verb = verb.substring(0, verb.length() - 2) + "y";
        else if (verb.endsWith("e") && !verb.matches(".*(ee|ye|oe)") && !verb.equals("be"))
            verb = verb.substring(0, verb.length() - 1);
        return verb + "ing" + tail(infinitive);
    }

    /**
     * Index 2 (he/she/you) takes the third person; be takes am, are, is.
     */
    public static ArrayList<String> createEnglishPresentTense(String infinitive, String[] pronouns) {
        String verb = head(infinitive);
        ArrayList<String> sentences = new ArrayList<String>();
        for (int i = 0; i < pronouns.length; i++) {
            String form = verb;
            if (verb.equals("be"))
                form = be[i];
            else if (i == 2)
                form = thirdPerson(verb);
            sentences.add(pronouns[i] + " " + form + tail(infinitive));
        }
        return sentences;
    }

    /**
     * I was talking, you were talking: was at indices 0 and 2, were elsewhere.
     */
    public static ArrayList<String> createEnglishPastProgressive(String infinitive, String[] pronouns) {
        String gerund = createEnglishGerund(infinitive);
        ArrayList<String> sentences = new ArrayList<String>();
        for (int i = 0; i < pronouns.length; i++) {
            sentences.add(pronouns[i] + (i == 0 || i == 2 ? " was " : " were ") + gerund);
        }
        return sentences;
    }

    /**
     * Takes the simple past; was, the past of be, is were at indices 1, 3, 4 and 5.
     */
    public static ArrayList<String> createEnglishPastTense(String past, String[] pronouns) {
        String verb = head(past);
        ArrayList<String> sentences = new ArrayList<String>();
        for (int i = 0; i < pronouns.length; i++) {
            String form = verb;
            if (verb.equals("was") && i != 0 && i != 2)
                form = "were";
            sentences.add(pronouns[i] + " " + form + tail(past));
        }
        return sentences;
    }

    private static String thirdPerson(String verb) {
        if (verb.equals("have"))
            return "has";
        if (endsInConsonantY(verb))
            return verb.substring(0, verb.length() - 1) + "ies";
        if (verb.matches(".*(s|x|z|ch|sh|o)"))
            return verb + "es";
        return verb + "s";
    }

    private static boolean endsInConsonantY(String verb) {
        return verb.matches(".*[^aeiou]y");
    }

    /**
     * The word that inflects: the text before the "|", or all of it.
     */
    private static String head(String english) {
        int bar = english.indexOf('|');
        return bar < 0 ? english : english.substring(0, bar);
    }

    /**
     * What follows the "|" unchanged, or nothing.
     */
    private static String tail(String english) {
        int bar = english.indexOf('|');
        return bar < 0 ? "" : english.substring(bar + 1);
    }
}
