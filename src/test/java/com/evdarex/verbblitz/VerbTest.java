/*
 * Checks Verb's Portuguese conjugation for verbs looked up by infinitive: regular forms for each
 * of the three groups in all eleven tenses, stored irregular forms replacing regular ones person
 * by person, spelling changes before e, o and a, the imperative, practice sentences paired with
 * English, tense-flag fallbacks and the XML export. Robolectric supplies a fresh application for
 * each test, so changes made to a verb here do not reach other tests.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VerbTest {

    /**
     * Joins a tense array with ", " so a whole tense compares as one string.
     */
    private static String join(Verb v, String[] forms) {
        return v.createStringFromArray(forms);
    }

    /**
     * Expected strings follow this array's order: present, preterite, imperfect, perfect,
     * pluperfect, literary pluperfect, future, conditional, then present, imperfect and future
     * subjunctive; the index in the failure message points into this list.
     */
    private static void assertTenses(Verb v, String... expected) {
        String[][] tenses = {v.getPresentTense(), v.getPreteriteTense(), v.getImperfectTense(),
                v.getPerfectTense(), v.getPluperfectTense(), v.getLiteraryPluperfectTense(),
                v.getFutureTense(), v.getConditionalTense(), v.getPresentSubj(),
                v.getImperfectSubj(), v.getFutureSubj()};
        for (int i = 0; i < tenses.length; i++)
            assertEquals(v.infinitive + " tense " + i, expected[i], join(v, tenses[i]));
    }

    @Test
    public void regularVerbOfEachGroupInEveryTense() {
        // falar, comer and partir stand for the -ar, -er and -ir groups; perfect and pluperfect
        // are built from ter's forms plus the past participle.
        assertTenses(Verbs.find("falar"),
                "falo, falas, fala, falamos, falais, falam",
                "falei, falaste, falou, falámos, falastes, falaram",
                "falava, falavas, falava, falávamos, faláveis, falavam",
                "tenho falado, tens falado, tem falado, temos falado, tendes falado, têm falado",
                "tinha falado, tinhas falado, tinha falado, tínhamos falado, tínheis falado, tinham falado",
                "falara, falaras, falara, faláramos, faláreis, falaram",
                "falarei, falarás, falará, falaremos, falareis, falarão",
                "falaria, falarias, falaria, falaríamos, falaríeis, falariam",
                "fale, fales, fale, falemos, faleis, falem",
                "falasse, falasses, falasse, falássemos, falásseis, falassem",
                "falar, falares, falar, falarmos, falardes, falarem");
        assertTenses(Verbs.find("comer"),
                "como, comes, come, comemos, comeis, comem",
                "comi, comeste, comeu, comemos, comestes, comeram",
                "comia, comias, comia, comíamos, comíeis, comiam",
                "tenho comido, tens comido, tem comido, temos comido, tendes comido, têm comido",
                "tinha comido, tinhas comido, tinha comido, tínhamos comido, tínheis comido, tinham comido",
                "comera, comeras, comera, comêramos, comêreis, comeram",
                "comerei, comerás, comerá, comeremos, comereis, comerão",
                "comeria, comerias, comeria, comeríamos, comeríeis, comeriam",
                "coma, comas, coma, comamos, comais, comam",
                "comesse, comesses, comesse, comêssemos, comêsseis, comessem",
                "comer, comeres, comer, comermos, comerdes, comerem");
        assertTenses(Verbs.find("partir"),
                "parto, partes, parte, partimos, partis, partem",
                "parti, partiste, partiu, partimos, partistes, partiram",
                "partia, partias, partia, partíamos, partíeis, partiam",
                "tenho partido, tens partido, tem partido, temos partido, tendes partido, têm partido",
                "tinha partido, tinhas partido, tinha partido, tínhamos partido, tínheis partido, tinham partido",
                "partira, partiras, partira, partíramos, partíreis, partiram",
                "partirei, partirás, partirá, partiremos, partireis, partirão",
                "partiria, partirias, partiria, partiríamos, partiríeis, partiriam",
                "parta, partas, parta, partamos, partais, partam",
                "partisse, partisses, partisse, partíssemos, partísseis, partissem",
                "partir, partires, partir, partirmos, partirdes, partirem");
        Verb falar = Verbs.find("falar");
        // falar drops ar and adds ado for the participle and ando for the gerund.
        assertEquals("falado", falar.getPastParticiple());
        assertEquals("falando", falar.getPresentParticiple());
    }

    @Test
    public void storedFormsOverridePersonByPerson() {
        Verb fazer = Verbs.find("fazer");
        // Irregular forms such as faço and faz sit beside regular ones in the same tense, since
        // stored entries replace only their own persons.
        assertEquals("faço, fazes, faz, fazemos, fazeis, fazem", join(fazer, fazer.getPresentTense()));
        assertEquals("fazia, fazias, fazia, fazíamos, fazíeis, faziam", join(fazer, fazer.getImperfectTense()));
        assertEquals("farei, farás, fará, faremos, fareis, farão", join(fazer, fazer.getFutureTense()));
        // The perfect uses fazer's irregular participle feito.
        assertEquals("tenho feito", fazer.getPerfectTense()[0]);
        Verb ter = Verbs.find("ter");
        assertEquals("tenho, tens, tem, temos, tendes, têm", join(ter, ter.getPresentTense()));
        Verb ir = Verbs.find("ir");
        assertEquals("vou, vais, vai, vamos, ides, vão", join(ir, ir.getPresentTense()));
        assertEquals("ia, ias, ia, íamos, íeis, iam", join(ir, ir.getImperfectTense()));

        // A short stored array, or a null entry in it, leaves those persons regular.
        Verb v = new Verb();
        v.setInfinitive("falar");
        // Index 0 is null and keeps falo, index 1 replaces falas, and indices 2 to 5 lie past the
        // array and stay regular.
        v.setPresent(new String[] {null, "X"});
        assertEquals("falo, X, fala, falamos, falais, falam", join(v, v.getPresentTense()));
    }

    @Test
    public void spellingChangesOfCarGarCarAndCer() {
        Verb ficar = Verbs.find("ficar");
        // substring keeps the first two forms: ficar's c becomes qu before e in fiquei but not in
        // ficaste.
        assertEquals("fiquei, ficaste", join(ficar, ficar.getPreteriteTense()).substring(0, 15));
        assertEquals("fique, fiques, fique, fiquemos, fiqueis, fiquem", join(ficar, ficar.getPresentSubj()));
        Verb pagar = Verbs.find("pagar");
        // pagar likewise inserts u after g before e.
        assertEquals("paguei, pagaste", join(pagar, pagar.getPreteriteTense()).substring(0, 15));
        assertEquals("pague, pagues, pague, paguemos, pagueis, paguem", join(pagar, pagar.getPresentSubj()));
        Verb comecar = Verbs.find("começar");
        // começar keeps ç before o and a but writes plain c before e, as in comecei and comece.
        assertEquals("começo, começas", join(comecar, comecar.getPresentTense()).substring(0, 15));
        assertEquals("comecei, começaste", join(comecar, comecar.getPreteriteTense()).substring(0, 18));
        assertEquals("comece, comeces, comece, comecemos, comeceis, comecem", join(comecar, comecar.getPresentSubj()));
        Verb conhecer = Verbs.find("conhecer");
        // conhecer works the other way: c becomes ç before o and a, and stays c before e or i.
        assertEquals("conheço, conheces, conhece", join(conhecer, conhecer.getPresentTense()).substring(0, 26));
        assertEquals("conheça, conheças, conheça, conheçamos, conheçais, conheçam", join(conhecer, conhecer.getPresentSubj()));
        assertEquals("conhecesse, conhecesses", join(conhecer, conhecer.getImperfectSubj()).substring(0, 23));
        assertEquals("conheci, conheceste", join(conhecer, conhecer.getPreteriteTense()).substring(0, 19));
    }

    @Test
    public void imperativeFromPresentAndSubjunctiveOrStored() {
        Verb falar = Verbs.find("falar");
        // The leading ", " is the empty first-person slot; each other entry pairs the affirmative
        // with não and the negative, which matches the present subjunctive.
        assertEquals(", fala / não fales, fale / não fale, falemos / não falemos, falai / não faleis, falem / não falem",
                join(falar, falar.getImperativeTense()));
        Verb partir = Verbs.find("partir");
        assertEquals(", parte / não partas, parta / não parta, partamos / não partamos, parti / não partais, partam / não partam",
                join(partir, partir.getImperativeTense()));
        Verb ser = Verbs.find("ser");
        assertEquals(", sê / não sejas, seja / não seja, sejamos / não sejamos, sede / não sejais, sejam / não sejam",
                join(ser, ser.getImperativeTense()));
        // ir stores no imperative: it comes from its stored present and subjunctive.
        Verb ir = Verbs.find("ir");
        assertEquals(", vai / não vás, vá / não vá, vamos / não vamos, ide / não vades, vão / não vão",
                join(ir, ir.getImperativeTense()));
        // In the HTML table each pronoun is wrapped in parentheses, each imperative ends with "!",
        // and the empty eu row is left out.
        assertTrue(ser.getHTMLTable().contains("<td class=\"pronoun\">(tu)</td><td class=\"verb\">sê / não sejas!</td>"));
        assertFalse(ser.getHTMLTable().contains("(eu)"));
    }

    @Test
    public void practiceSentencesLineUpWithTheirEnglish() {
        Verb falar = Verbs.find("falar");
        // The false and true calls give the Portuguese and English lists, which line up entry by
        // entry.
        ArrayList<String> pt = falar.createAllPossibleSentences(false);
        ArrayList<String> en = falar.createAllPossibleSentences(true);

        // present, preterite, imperfect, conditional, future; vós left out
        assertEquals(25, pt.size());
        assertEquals(25, en.size());
        String[][] pairs = {{"eu falo", "I speak"}, {"ele/ela/você fala", "he/she/you speaks"},
                {"eles/elas/vocês falam", "they/you speak"}, {"eu falei", "I spoke"},
                {"nós falámos", "we spoke"}, {"eu falava", "I was speaking"},
                {"nós falávamos", "we were speaking"}, {"eu falaria", "I would speak"},
                {"eles/elas/vocês falarão", "they/you will speak"}};
        // Each pair finds its Portuguese sentence and checks the English at the same index.
        for (String[] pair : pairs)
            assertEquals(pair[1], en.get(pt.indexOf(pair[0])));
        for (String s : pt)
            assertFalse(s, s.startsWith("vós"));

        // includeVos adds vós, so two tenses of six persons make 12 below.
        falar.includeVos = true;
        // The sixth and seventh flags select perfect and pluperfect, as the sentences below show;
        // index 4 is vós in the perfect and index 11 the last pluperfect person.
        falar.setTenseFlags(false, false, false, false, false, true, true, false, false);
        pt = falar.createAllPossibleSentences(false);
        en = falar.createAllPossibleSentences(true);
        assertEquals(12, pt.size());
        assertEquals("vós tendes falado", pt.get(4));
        assertEquals("you (pl.) have spoken", en.get(4));
        assertEquals("ele/ela/você tem falado", pt.get(2));
        assertEquals("he/she/you has spoken", en.get(2));
        assertEquals("they/you had spoken", en.get(11));

        // Only subjunctives flagged: no sentence tense is on, so the present stands in.
        falar.setTenseFlags(false, false, false, false, false, false, false, true, true);
        // The six sentences include vós, since includeVos is still set.
        assertEquals("eu falo", falar.createAllPossibleSentences(false).get(0));
        assertEquals(6, falar.createAllPossibleSentences(true).size());
    }

    @Test
    public void gapInThePresentStillDropsOnlyVos() {
        Verb falar = Verbs.find("falar");
        // A one-entry array whose first person is "---" marks a gap: the eu present sentence is
        // left out while the other persons stay regular.
        falar.present = new String[] {"---"};
        // The first and fourth flags turn on the present and the future, as the expected list
        // shows.
        falar.setTenseFlags(true, false, false, true, false, false, false, false, false);
        // Four present sentences, with eu and vós dropped, plus five future ones make nine.
        assertEquals("[tu falas, ele/ela/você fala, nós falamos, eles/elas/vocês falam, eu falarei, tu falarás, "
                + "ele/ela/você falará, nós falaremos, eles/elas/vocês falarão]", falar.createAllPossibleSentences(false).toString());
        // The English list skips the same eu entry, so index 3 is they/you speak.
        assertEquals("they/you speak", falar.createAllPossibleSentences(true).get(3));
    }

    @Test
    public void tenseFlagFallbacks() {
        Verb ser = Verbs.find("ser");
        // With every flag off, the present is switched on anyway, and the preterite stays off.
        ser.setTenseFlags(false, false, false, false, false, false, false, false, false);
        assertTrue(ser.gameTenseIncludePresent);
        assertFalse(ser.gameTenseIncludePreterite);

        // For an impersonal verb, setting only the fifth flag also switches on present, preterite
        // and imperfect, but not the future.
        ser.impersonal = true;
        ser.setTenseFlags(false, false, false, false, true, false, false, false, false);
        assertTrue(ser.gameTenseIncludePresent && ser.gameTenseIncludePreterite && ser.gameTenseIncludeImperfect);
        assertFalse(ser.gameTenseIncludeFuture);
    }

    @Test
    public void exportWritesTheVerbEntry() {
        Verb ir = Verbs.find("ir");
        // test() returns the verb as an XML entry: a leading newline, tab indentation, and fps to
        // tpp tags for the six persons of each tense.
        String xml = ir.test();
        assertTrue(xml.startsWith("\n<verb>\n\t<infinitive>ir</infinitive>\n\t<past_participle>ido</past_participle>\n\t<gerund>indo</gerund>"));
        assertTrue(xml.contains("\n\t<english_simple_past>went</english_simple_past>\n\t<english_past_participle>gone</english_past_participle>"));
        assertTrue(xml.contains("\n\t<present>\n\t\t<fps>vou</fps>\n\t\t<sps>vais</sps>\n\t\t<tps>vai</tps>\n\t\t<fpp>vamos</fpp>\n\t\t<spp>ides</spp>\n\t\t<tpp>vão</tpp>\n\t</present>"));
        assertTrue(xml.contains("<subjunctive_future>\n\t\t<fps>for</fps>"));
        // The exported imperative keeps an empty fps element for the missing first person.
        assertTrue(xml.contains("<imperative>\n\t\t<fps></fps>\n\t\t<sps>vai / não vás</sps>"));
        assertTrue(xml.endsWith("\n</verb>"));

        Verb procurar = Verbs.find("procurar");
        // Marking procurar impersonal makes its present export only the tps form, as the last
        // assertion expects.
        procurar.impersonal = true;
        xml = procurar.test();
        assertTrue(xml.contains("<english_simple_past>looked for</english_simple_past>"));
        assertTrue(xml.contains("\n\t<impersonal>true</impersonal>"));
        assertTrue(xml.contains("\n\t<present>\n\t\t<tps>procura</tps>\n\t</present>"));
    }
}
