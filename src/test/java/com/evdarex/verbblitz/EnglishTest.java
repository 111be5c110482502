/*
 * Checks the English spellings built for practice sentences: third-person present endings,
 * gerunds, regular pasts and the was/were split, each also with a "|" phrasal verb whose text
 * after the bar stays unchanged. The pronoun list comes from Verb, so the indexes here follow its
 * six persons.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class EnglishTest {

    /**
     * Index 0 is "I", index 2 "he/she/you" and index 3 "we", as the expected strings below show.
     */
    private static final String[] pronouns = new Verb().pronounsEnglish;

    private static String present(String infinitive, int person) {
        return English.createEnglishPresentTense(infinitive, pronouns).get(person);
    }

    @Test
    public void thirdPersonSpellings() {
        assertEquals("I talk", present("talk", 0));
        assertEquals("he/she/you talks", present("talk", 2));
        assertEquals("he/she/you misses", present("miss", 2));
        assertEquals("he/she/you fixes", present("fix", 2));
        assertEquals("he/she/you buzzes", present("buzz", 2));
        assertEquals("he/she/you watches", present("watch", 2));
        assertEquals("he/she/you washes", present("wash", 2));
        // go ends in o, so it takes es like the sibilant endings above.
        assertEquals("he/she/you goes", present("go", 2));
        assertEquals("he/she/you studies", present("study", 2));
        // play has a vowel before its y, so only consonant-plus-y endings change to ies.
        assertEquals("he/she/you plays", present("play", 2));
        assertEquals("he/she/you has", present("have", 2));
        assertEquals("we have", present("have", 3));
        assertEquals("he/she/you looks for", present("look| for", 2));
        // be skips the person rule and reads am, are, is, are, are, are from a fixed table.
        assertEquals("[I am, you (sng.) are, he/she/you is, we are, you (pl.) are, they/you are]",
                English.createEnglishPresentTense("be", pronouns).toString());
    }

    @Test
    public void gerundSpellings() {
        assertEquals("talking", English.createEnglishGerund("talk"));
        assertEquals("making", English.createEnglishGerund("make"));
        assertEquals("seeing", English.createEnglishGerund("see"));
        // Final ee, ye and oe keep their e before ing.
        assertEquals("dyeing", English.createEnglishGerund("dye"));
        assertEquals("hoeing", English.createEnglishGerund("hoe"));
        assertEquals("being", English.createEnglishGerund("be"));
        // A final ie turns to y before ing.
        assertEquals("lying", English.createEnglishGerund("lie"));
        assertEquals("looking for", English.createEnglishGerund("look| for"));
        ArrayList<String> progressive = English.createEnglishPastProgressive("look| for", pronouns);
        assertEquals("[I was looking for, you (sng.) were looking for, he/she/you was looking for, "
                + "we were looking for, you (pl.) were looking for, they/you were looking for]", progressive.toString());
    }

    @Test
    public void pastSpellings() {
        assertEquals("talked", English.createRegularSimplePast("talk"));
        assertEquals("liked", English.createRegularSimplePast("like"));
        assertEquals("studied", English.createRegularSimplePast("study"));
        assertEquals("played", English.createRegularSimplePast("play"));
        assertEquals("looked for", English.createRegularSimplePast("look| for"));
        // Given was, the first and third persons keep it and the rest get were; any other past,
        // such as went, is used for every person.
        assertEquals("[I was, you (sng.) were, he/she/you was, we were, you (pl.) were, they/you were]",
                English.createEnglishPastTense("was", pronouns).toString());
        assertEquals("[I went, you (sng.) went, he/she/you went, we went, you (pl.) went, they/you went]",
                English.createEnglishPastTense("went", pronouns).toString());
        assertEquals("he/she/you looked up", English.createEnglishPastTense("looked| up", pronouns).get(2));
    }
}
