/*
 * Models one Portuguese verb: its infinitive, English glosses, optional stored forms and per-verb
 * game settings, with each tense derived on demand. Most tense getters build six forms in pronoun
 * order. For each person they take a stored entry where one exists and otherwise build the regular
 * form from the infinitive, mostly by adding endings chosen by its last two letters. Three outputs
 * sit on top of those getters: an XML-style dump, an HTML conjugation page, and a list of
 * pronoun-plus-form sentences with a parallel English list. The tense flags, adjusted by
 * setTenseFlags, and includeVos decide which tenses and persons reach that sentence list, and
 * several getters compute a value once and cache it in its field.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class Verb {

    /**
     * Subject pronouns for indexes 0 to 5. Every six-entry tense array in this class uses the same
     * order, and the text at index 4 is matched as a prefix when vós sentences are removed.
     */
    public static String[] pronouns = {"eu", "tu", "ele/ela/você", "nós", "vós", "eles/elas/vocês"};
    /**
     * Cache for getVerbGroup. It is filled on the first call and never cleared, so changing the
     * infinitive afterwards leaves it as it was.
     */
    private VerbGroup verbGroup;

    /**
     * Conjugation classes keyed by the infinitive's last two letters. Wherever the code classifies
     * an infinitive, any ending other than "er" or "ir" counts as AR.
     */
    private enum VerbGroup { AR, ER, IR }

    public static Locale locale = new Locale("pt", "PT");

    /**
     * English subject pronouns in the same six-person order as pronouns.
     * createAllPossibleSentences prefixes them to English sentences and hands them to the English
     * helpers.
     */
    public String[] pronounsEnglish = {"I", "you (sng.)", "he/she/you", "we", "you (pl.)", "they/you"};
    public String[] reflexivePronouns = {"me", "te", "se", "nos", "os", "se"};
    /**
     * Present forms of ter, one per person index, which getPerfectTense puts before the shared
     * participle. getPluperfectTense does the same with auxPluperfect below.
     */
    private String[] auxPerfect = {"tenho", "tens", "tem", "temos", "tendes", "têm"};
    private String[] auxPluperfect = {"tinha", "tinhas", "tinha", "tínhamos", "tínheis", "tinham"};

    public Boolean isReflexive = false;
    /**
     * When true, test() writes only the third-person-singular entry (index 2) of each tense, and
     * setTenseFlags tops the flagged tenses up to at least four.
     */
    public Boolean impersonal = false;
    private Boolean perfectWithEtre = false;

    /**
     * When false, createAllPossibleSentences removes every sentence that starts with the vós
     * pronoun, together with the English sentence at the same index.
     */
    public Boolean includeVos = false;

    public Boolean isLearnt = false;
    public int confidenceLevel = 0;
    public int fails = 0;

    /**
     * Tense choices for the sentence list; present through conditional start on.
     * createAllPossibleSentences reads the first seven of these flags, and howManyTensesFlagged
     * counts all nine. Being boxed Booleans, a null in any of them makes both methods throw
     * NullPointerException on unboxing.
     */
    public Boolean gameTenseIncludePresent = true;
    public Boolean gameTenseIncludePreterite = true;
    public Boolean gameTenseIncludeImperfect = true;
    public Boolean gameTenseIncludeFuture = true;
    public Boolean gameTenseIncludeConditional = true;
    public Boolean gameTenseIncludePerfect = false;
    public Boolean gameTenseIncludePluperfect = false;
    public Boolean gameTenseIncludeSubjunctivePresent = false;
    public Boolean gameTenseIncludeSubjunctivePast = false;

    /**
     * Shown as the title of the HTML page from getHTMLTable.
     */
    public String key;
    public String infinitive;
    /**
     * Stored present forms by person, read only by getPresentTense. The preterite, imperfect,
     * future, conditional, subjunctive, literaryPluperfect and imperative arrays are read the same
     * way by their getters, each non-null entry replacing the regular form for that person. An
     * entry containing "---" is copied as it is, and the HTML page and the present sentences then
     * leave that person out.
     */
    public String[] present;
    public String[] preterite;
    public String[] pastHistoric;
    /**
     * Stored participle. When it is null, getPastParticiple fills it with the regular -ado/-ido
     * form, while the perfect and pluperfect getters compute that form without storing it.
     */
    public String pastParticiple;

    /**
     * Gerund, filled by getPresentParticiple from the root plus -ando, -endo or -indo on first use
     * unless already set.
     */
    public String presentParticiple;
    /**
     * English gloss. getEnglishInfinitive strips every "|" from it, but test(), the English helper
     * calls and the English past defaults receive the raw text.
     */
    public String englishInfinitive;
    public String englishInfinitiveExtra = "";
    /**
     * Cached by getEnglishSimplePast, and the first fallback read by getEnglishPastParticiple.
     */
    public String englishSimplePast;
    public String englishPastParticiple;
    public String notes;
    public String pastRoot;
    public String[] imperfect;
    public int position;
    private String presentSingularStem;
    private String pastStem;
    private String pastStemPlural;

    public String[] future;

    public String[] conditional;

    public String[] presentSubjunctive;
    public String[] imperfectSubjunctive;
    public String[] futureSubjunctive;
    public String[] literaryPluperfect;
    public String[] imperative;
    public String[] personalInfinitive;

    /**
     * Serialises the verb as an XML-style fragment. It writes the participles and English glosses,
     * the flags only when true and the notes only when non-null, then one element per tense with
     * one child per person, tagged by xmlPersonLine. Values are inserted as they are. For a
     * regular, non-impersonal "falar", the present block runs from <fps>falo</fps> to
     * <tpp>falam</tpp>.
     */
    public String test() {

        String str = "";

        str += "\n<verb>";
        str += "\n\t<infinitive>" + infinitive + "</infinitive>";
        // Calling getPastParticiple here also stores the regular participle in the field when none
        // was set.
        str += "\n\t<past_participle>" + getPastParticiple() + "</past_participle>";

        if (getPresentParticiple() != null) {
            str += "\n\t<gerund>" + getPresentParticiple() + "</gerund>";
        }

        str += "\n\t<english_inf>" + englishInfinitive + "</english_inf>";
        str += "\n\t<english_inf_extra>" + englishInfinitiveExtra + "</english_inf_extra>";
        // These getters fill englishSimplePast and englishPastParticiple with the regular English
        // past when they are null, so the fields are set after this dump.
        str += "\n\t<english_simple_past>" + getEnglishSimplePast() + "</english_simple_past>";
        str += "\n\t<english_past_participle>" + getEnglishPastParticiple() + "</english_past_participle>";

        if (isReflexive) {
            str += "\n\t<reflexive>true</reflexive>";
        }

        if (impersonal) {
            str += "\n\t<impersonal>true</impersonal>";
        }

        if (notes != null)
            str += "\n\t<notes>" + notes + "</notes>";

        // Each block below calls a getter that builds its forms afresh, including any stored
        // overrides; only the participle and gerund getters keep their results.
        String[] presentTense = getPresentTense();
        str += "\n\t<present>";
        for (int x = 0; x < presentTense.length; x++) {
            // Writes every person normally, or only index 2 for an impersonal verb; the same
            // filter repeats in each tense loop below.
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, presentTense[x]);
        }
        str += "\n\t</present>";

        String[] preteriteTense = getPreteriteTense();
        str += "\n\t<preterite>";
        for (int x = 0; x < preteriteTense.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, preteriteTense[x]);
        }
        str += "\n\t</preterite>";

        String[] imperfectTense = getImperfectTense();
        str += "\n\t<imperfect>";
        for (int x = 0; x < imperfectTense.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, imperfectTense[x]);
        }
        str += "\n\t</imperfect>";

        String[] futureTense = getFutureTense();
        str += "\n\t<future>";
        for (int x = 0; x < futureTense.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, futureTense[x]);
        }
        str += "\n\t</future>";

        String[] conditionalTense = getConditionalTense();
        str += "\n\t<conditional>";
        for (int x = 0; x < conditionalTense.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, conditionalTense[x]);
        }
        str += "\n\t</conditional>";

        String[] presentSubj = getPresentSubj();
        str += "\n\t<subjunctive_present>";
        for (int x = 0; x < presentSubj.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, presentSubj[x]);
        }
        str += "\n\t</subjunctive_present>";

        String[] imperfectSubj = getImperfectSubj();
        str += "\n\t<subjunctive_past>";
        for (int x = 0; x < imperfectSubj.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, imperfectSubj[x]);
        }
        str += "\n\t</subjunctive_past>";

        String[] futureSubj = getFutureSubj();
        str += "\n\t<subjunctive_future>";
        for (int x = 0; x < futureSubj.length; x++) {
            if (!impersonal || (impersonal && x == 2))
            str += "\n\t\t" + xmlPersonLine(x, futureSubj[x]);
        }
        str += "\n\t</subjunctive_future>";

        String[] imperativeTense = getImperativeTense();
        // Index 0 of the computed imperative stays an empty string unless stored, so the first
        // child here is written with no text.
        if (imperativeTense != null) {
            str += "\n\t<imperative>";
            for (int x = 0; x < imperativeTense.length; x++) {
                if (!impersonal || (impersonal && x == 2))
                str += "\n\t\t" + xmlPersonLine(x, imperativeTense[x]);
            }
            str += "\n\t</imperative>";
        }

        str += "\n</verb>";

        return str;
    }

    /**
     * Joins arr with ", " exactly as createStringFromArray does and writes the result to the debug
     * log under TAG. An empty array logs an empty message, and a null array throws
     * NullPointerException.
     */
    public void testSpool(String TAG, String[] arr) {
        String str = "";
        for (int i = 0; i < arr.length; i++) {
            str += arr[i];

            if (i < arr.length - 1) {
                str += ", ";
            }
        }
        Log.d(TAG, str);
    }

    /**
     * Joins the entries with ", " and no trailing separator, so {"falo","falas"} gives "falo,
     * falas". An empty array gives "", and a null entry appears as the text null.
     */
    public String createStringFromArray(String[] arr) {
        String str = "";
        for (int i = 0; i < arr.length; i++) {
            str += arr[i];

            if (i < arr.length - 1) {
                str += ", ";
            }
        }
        return str;
    }

    /**
     * Wraps s in a tag chosen by person index, so index 2 with "fala" gives "<tps>fala</tps>". i
     * must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
     */
    private String xmlPersonLine(int i, String s) {
        String str = "";

        String[] ary = new String[] {"fps", "sps", "tps", "fpp", "spp", "tpp"};
        String a = ary[i];

        str += "<" + a + ">";
        str += s;
        str += "</" + a + ">";

        return str;
    }

    /**
     * Fields are filled afterwards through setters or direct assignment. infinitive must be set
     * before any conjugation getter runs, since every one of them reads it.
     */
    public Verb() {
    }

    /**
     * Replaces all nine tense flags, then applies two corrections in order: an empty selection
     * turns present on, and an impersonal verb with fewer than four tenses is topped up. Every
     * argument must be non-null, because howManyTensesFlagged unboxes each flag.
     */
    public void setTenseFlags(Boolean present, Boolean preterite, Boolean imperfect, Boolean future, Boolean conditional, Boolean perfect, Boolean pluperfect, Boolean presentSubj, Boolean imperfectSubj) {
        this.gameTenseIncludePresent = present;
        this.gameTenseIncludePreterite = preterite;
        this.gameTenseIncludeImperfect = imperfect;
        this.gameTenseIncludeFuture = future;
        this.gameTenseIncludeConditional = conditional;
        this.gameTenseIncludePerfect = perfect;
        this.gameTenseIncludePluperfect = pluperfect;
        this.gameTenseIncludeSubjunctivePresent = presentSubj;
        this.gameTenseIncludeSubjunctivePast = imperfectSubj;

        // If no tenses are selected, fall back to the present
        if (howManyTensesFlagged() == 0) {
            this.gameTenseIncludePresent = true;
        }
        // Logs the count after the empty-selection fallback but before the impersonal top-up; the
        // final count is logged at debug level at the end.
        Log.e("Verb", "tenses flagged for games: " + howManyTensesFlagged());

        // Impersonal verbs get at least four tenses, filled in from present/preterite/imperfect/future
        if (impersonal && howManyTensesFlagged() < 4) {
            // Each step recounts because a flag may already be on. With only conditional chosen,
            // present makes 2, preterite 3 and imperfect 4, and future stays off. With nothing
            // chosen, the fallback above has already set present, so preterite, imperfect and
            // future bring the count to 4.
            this.gameTenseIncludePresent = true;
            if (howManyTensesFlagged() < 4) {
                this.gameTenseIncludePreterite = true;
            }
            if (howManyTensesFlagged() < 4) {
                this.gameTenseIncludeImperfect = true;
            }
            if (howManyTensesFlagged() < 4) {
                this.gameTenseIncludeFuture = true;
            }
        }

        Log.d("Verb", getInfinitive() + " tenses flagged: " + howManyTensesFlagged());
    }

    /**
     * Counts the true flags among all nine, giving 0 to 9. The two subjunctive flags count toward
     * the total like the rest.
     */
    private int howManyTensesFlagged() {
        int i = 0;
        if (gameTenseIncludePresent) i++;
        if (gameTenseIncludePreterite) i++;
        if (gameTenseIncludeImperfect) i++;
        if (gameTenseIncludeFuture) i++;
        if (gameTenseIncludeConditional) i++;
        if (gameTenseIncludePerfect) i++;
        if (gameTenseIncludePluperfect) i++;
        if (gameTenseIncludeSubjunctivePresent) i++;
        if (gameTenseIncludeSubjunctivePast) i++;

        return i;
    }


    /**
     * Returns a new six-entry array. The root is the infinitive minus its last two letters, so the
     * infinitive must be non-null and at least two characters long. Regular examples: "falar"
     * gives root "fal" and falo, falas, fala, falamos, falais, falam; "partir" gives parto,
     * partes, parte, partimos, partis, partem.
     */
    public String[] getPresentTense() {

        String[] arS = {"o","as","a","amos","ais","am"};
        String[] erS = {"o","es","e","emos","eis","em"};
        String[] irS = {"o","es","e","imos","is","em"};
        String[] present = {"","","","","",""};

        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < present.length; i++) {

            // Each person is resolved on its own. A non-null stored entry at this index wins. A
            // null stored array, an array shorter than six or a null entry falls back to the
            // regular form for that person, so an irregular verb can store only the persons that
            // differ.
            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.present != null && this.present.length > i && this.present[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                present[i] = this.present[i];
            }

            if (!hasCustomEntry) {

                // Determine verb group and stem for this person
                //----------------------------------------------
                VerbGroup verbType;
                String stem = root;

                // The group is recomputed from the infinitive's ending for each person instead of
                // being read from getVerbGroup, and an ending other than "ar", "er" or "ir" falls
                // to AR.
                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;
                        // This can be dealt with as a regular verb
                        break;

                    case ER:
                        verbType = VerbGroup.ER;

                        // custom check for first person singular -cer -> -ço
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("c") && i == 0) {
                            // Only the eu form changes: "conhecer" has stem "conhec", which
                            // becomes "conheç" and gives "conheço", while tu stays "conheces". The
                            // last-letter test runs for every -er person before i == 0 is checked,
                            // so an -er infinitive of just two letters, whose stem is empty,
                            // throws StringIndexOutOfBoundsException unless all six persons are
                            // stored.
                            stem = stem.substring(0, stem.length() - 1) + "ç";
                        }

                        break;

                    case IR:
                        verbType = VerbGroup.IR;
                        // This can be dealt with as a regular verb
                        break;

                }

                switch (verbType) {
                    case AR:
                        // The stem carries the ç change only at index 0, so for the other persons
                        // the ending table alone decides the form.
                        present[i] = stem + arS[i];
                        break;
                    case ER:
                        present[i] = stem + erS[i];
                        break;
                    case IR:
                        present[i] = stem + irS[i];
                        break;
                    default:
                        present[i] = pronouns[i] + " "+ root + arS[i];
                }
            }
        }

        return present;
    }

    /**
     * Builds the preterite with the same per-person override rule as getPresentTense. Regular
     * examples: "falar" gives falei, falaste, falou, falámos, falastes, falaram; "comer" gives
     * comi, comeste, comeu, comemos, comestes, comeram; "partir" gives parti, partiste, partiu,
     * partimos, partistes, partiram.
     */
    public String[] getPreteriteTense() {

        // Regular verbs
        //--------------
        String[] arS = {"ei","aste","ou","ámos","astes","aram"};
        String[] erS = {"i","este","eu","emos","estes","eram"};
        String[] irS = {"i","iste","iu","imos","istes","iram"};
        String[] preterite = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < preterite.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.preterite != null && this.preterite.length > i && this.preterite[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                preterite[i] = this.preterite[i];

            }

            if (!hasCustomEntry) {

                // Determine verb group and stem for this person
                //----------------------------------------------

                VerbGroup verbType = VerbGroup.AR;
                String stem = root;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;

                        // Spelling changes for first person singular
                        if (i == 0) {

                            // custom check for -gar -> -gu
                            if (stem.substring(stem.length() - 1).equalsIgnoreCase("g")) {
                                // For eu only, "chegar" has stem "cheg", which becomes "chegu" and
                                // gives "cheguei". The stem then ends in "u", so the c test below
                                // cannot also fire.
                                stem = stem.substring(0, stem.length() - 1) + "gu";
                            }

                            // custom check for -car -> -qu
                            if (stem.substring(stem.length() - 1).equalsIgnoreCase("c")) {
                                // "ficar" has stem "fic", which becomes "fiqu" and gives "fiquei";
                                // the other persons keep "fic", as in "ficaste".
                                stem = stem.substring(0, stem.length() - 1) + "qu";
                            }
                        }

                        break;

                    case ER:
                        verbType = VerbGroup.ER;
                        // This can be dealt with as a regular verb
                        break;

                    case IR:
                        verbType = VerbGroup.IR;
                        // This can be dealt with as a regular verb
                        break;

                }

                switch (verbType) {
                    case AR:
                        // For eu, a stem ending in ç is rewritten after this line: "começar" first
                        // gives "começei", which the next check replaces with "comec" plus "ei",
                        // "comecei". That check reads the stem's last letter for every -ar person,
                        // so an -ar infinitive with an empty stem throws
                        // StringIndexOutOfBoundsException unless it is stored.
                        preterite[i] = stem + arS[i];

                        // custom check for 1st-per-sg: -çar -> -cei
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("ç") && (i == 0))
                            preterite[i] = stem.substring(0, stem.length() - 1) + "c" + arS[i];

                        break;
                    case ER:
                        preterite[i] = stem + erS[i];
                        break;
                    case IR:
                        preterite[i] = stem + irS[i];
                        break;
                    default:
                        preterite[i] = "";
                }
            }
        }

        return preterite;
    }

    /**
     * Uses the same override rule. -ar roots take -ava endings and -er and -ir roots share -ia
     * endings, all on the plain root, so "falar" gives falava and falávamos and "partir" gives
     * partia and partíamos. No spelling change applies in this tense.
     */
    public String[] getImperfectTense() {
        // Regular verbs
        //--------------
        String[] arS = {"ava","avas","ava","ávamos","áveis","avam"};
        String[] erS = {"ia","ias","ia","íamos","íeis","iam"};
        String[] irS = {"ia","ias","ia","íamos","íeis","iam"};

        String[] imperfect = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < imperfect.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.imperfect != null && this.imperfect.length > i && this.imperfect[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                imperfect[i] = this.imperfect[i];

            }

            if (!hasCustomEntry) {

                VerbGroup verbType = VerbGroup.AR;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;
                        break;
                    case ER:
                        verbType = VerbGroup.ER;
                        break;
                    case IR:
                        verbType = VerbGroup.IR;
                        break;
                }

                switch (verbType) {
                    case AR:
                        imperfect[i] = root + arS[i];
                        break;
                    case ER:
                        imperfect[i] = root + erS[i];
                        break;
                    case IR:
                        imperfect[i] = root + irS[i];
                        break;
                    default:
                        imperfect[i] = "";
                }
            }
        }

        return imperfect;
    }

    /**
     * Builds each person as a form of ter plus one shared participle and reads no stored
     * per-person array. The participle is the stored pastParticiple or, when that is null, the
     * root plus -ado (-ar) or -ido (-er, -ir), computed here without being saved. "falar" gives
     * "tenho falado" through "têm falado", and "comer" gives "tenho comido".
     */
    public String[] getPerfectTense() {
        String[] perfect = {"","","","","",""};

        // Perfect is formed with ter + past participle (e.g. eu tenho falado)

        VerbGroup verbType;

        switch (infinitive.substring(infinitive.length() - 2)) {
            case "ar":
                verbType = VerbGroup.AR;
                break;
            case "er":
                verbType = VerbGroup.ER;
                break;
            case "ir":
                verbType = VerbGroup.IR;
                break;
            default:
                verbType = VerbGroup.AR;
        }

        String participle = "";

        if (pastParticiple == null) {
            String root = "";
            root = infinitive.substring(0, infinitive.length() - 2);

            switch (verbType) {
                case AR:
                    participle = root + "ado";
                    break;
                case ER:
                    participle = root + "ido";
                    break;
                case IR:
                    participle = root + "ido";
                    break;
            }
        } else {
            participle = pastParticiple;
        }

        // auxPerfect has six entries, so each index of perfect is filled.
        for (int i = 0; i < auxPerfect.length; i++) {
            perfect[i] = auxPerfect[i] + " " + participle;
        }

        return perfect;
    }

    /**
     * Uses the same construction as getPerfectTense but with the imperfect of ter: "falar" gives
     * "tinha falado" and "tínhamos falado".
     */
    public String[] getPluperfectTense() {

        String[] pluperfect = {"","","","","",""};

        VerbGroup verbType;

        switch (infinitive.substring(infinitive.length() - 2)) {
            case "ar":
                verbType = VerbGroup.AR;
                break;
            case "er":
                verbType = VerbGroup.ER;
                break;
            case "ir":
                verbType = VerbGroup.IR;
                break;
            default:
                verbType = VerbGroup.AR;
        }

        String participle = "";

        if (pastParticiple == null) {
            String root = "";
            root = infinitive.substring(0, infinitive.length() - 2);

            switch (verbType) {
                case AR:
                    participle = root + "ado";
                    break;
                case ER:
                    participle = root + "ido";
                    break;
                case IR:
                    participle = root + "ido";
                    break;
            }
        } else {
            participle = pastParticiple;
        }

        for (int i = 0; i < auxPluperfect.length; i++) {
            pluperfect[i] = auxPluperfect[i] + " " + participle;
        }
        return pluperfect;
    }

    /**
     * Builds the synthetic pluperfect on the plain root, with stored entries taken per person from
     * literaryPluperfect. "falar" gives falara and faláramos, "comer" gives comera and comêramos,
     * and "partir" gives partira and partíramos.
     */
    public String[] getLiteraryPluperfectTense() {
        //Regular verbs
        //--------------
        String[] arS = {"ara","aras","ara","áramos","áreis","aram"};
        String[] erS = {"era","eras","era","êramos","êreis","eram"};
        String[] irS = {"ira","iras","ira","íramos","íreis","iram"};
        String[] pluperfect = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < pluperfect.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.literaryPluperfect != null && this.literaryPluperfect.length > i && this.literaryPluperfect[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                pluperfect[i] = this.literaryPluperfect[i];

            }

            if (!hasCustomEntry) {
                VerbGroup verbType;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;
                        break;

                    case ER:
                        verbType = VerbGroup.ER;
                        break;

                    case IR:
                        verbType = VerbGroup.IR;
                        break;

                }

                switch (verbType) {
                    case AR:
                        pluperfect[i] = root + arS[i];
                        break;
                    case ER:
                        pluperfect[i] = root + erS[i];
                        break;
                    case IR:
                        pluperfect[i] = root + irS[i];
                        break;
                    default:
                        pluperfect[i] = "";
                        break;
                }
            }
        }
        return pluperfect;
    }

    /**
     * The whole infinitive serves as the root, so no group test is needed: "falar" gives falarei,
     * falarás, falará, falaremos, falareis, falarão. Stored future entries still win per person.
     */
    public String[] getFutureTense() {
        String[] ending = {"ei","ás","á","emos","eis","ão"};
        String[] future = {"","","","","",""};
        String root = infinitive;

        // An infinitive ending in "re", in any case, loses its final letter, so the endings attach
        // straight after the "r" and "…re" plus "ei" becomes "…rei".
        if (infinitive.substring(infinitive.length() - 2).equalsIgnoreCase("re"))
            root = infinitive.substring(0, infinitive.length() - 1);

        for (int i = 0; i < future.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.future != null && this.future.length > i && this.future[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                future[i] = this.future[i];

            }

            if (hasCustomEntry == false) {
                future[i] = "" + root + ending[i];
            }
        }
        return future;
    }

    /**
     * Appends the conditional endings to the whole infinitive for every group, so "comer" gives
     * comeria and comeríamos. getVerbGroup is called, and caches the group, but all three branches
     * add the same ending.
     */
    public String[] getConditionalTense() {
        String[] ending = {"ia","ias","ia","íamos","íeis","iam"};
        String[] conditional = {"","","","","",""};

        for (int i = 0; i < conditional.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.conditional != null && this.conditional.length > i && this.conditional[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                conditional[i] = this.conditional[i];

            }

            if (hasCustomEntry == false) {
                String conditionalT = getInfinitive();
                switch (getVerbGroup()) {
                    case AR:
                        conditionalT += ending[i];
                        break;
                    case ER:
                        conditionalT += ending[i];
                        break;
                    case IR:
                        conditionalT += ending[i];
                        break;
                    default:
                        conditionalT = "";
                        break;
                }
                conditional[i] = conditionalT;
            }
        }
        return conditional;
    }


    /**
     * The regular present subjunctive swaps the vowel: -ar roots take e-endings and -er and -ir
     * roots take a-endings, so "falar" gives fale, fales, falemos and "comer" gives coma, comamos.
     * Unlike the eu-only changes in the indicative, the spelling changes here apply to all six
     * persons.
     */
    public String[] getPresentSubj() {
        String[] aR = {"e","es","e","emos","eis","em"};
        String[] eR = {"a","as","a","amos","ais","am"};
        String[] iR = {"a","as","a","amos","ais","am"};

        String[] present = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < present.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.presentSubjunctive != null && this.presentSubjunctive.length > i && this.presentSubjunctive[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                present[i] = this.presentSubjunctive[i];
            }

            if (!hasCustomEntry) {

                // Determine verb group and stem
                VerbGroup verbType;
                String stem = root;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;

                        // custom check for -gar -> -gu
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("g")) {
                            // "chegar" has stem "cheg", which becomes "chegu" and gives chegue,
                            // chegues. The three -ar tests run in order and at most one fires: the
                            // first two leave the stem ending in "u", and the third leaves it
                            // ending in "c" after the c test has already run.
                            stem = stem.substring(0, stem.length() - 1) + "gu";
                        }

                        // custom check for -car -> -qu
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("c")) {
                            // "ficar" gives fique and fiquemos.
                            stem = stem.substring(0, stem.length() - 1) + "qu";
                        }

                        // custom check for -çar -> -ce
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("ç")) {
                            // "começar" has stem "começ", which becomes "comec" and gives comece
                            // and comecemos.
                            stem = stem.substring(0, stem.length() - 1) + "c";
                        }

                        break;

                    case ER:
                        verbType = VerbGroup.ER;

                        // custom check for -cer -> -ça(s, etc.)
                        if (stem.substring(stem.length() - 1).equalsIgnoreCase("c")) {
                            // "conhecer" gives conheça and conheças. As in the indicative, an
                            // empty stem would throw here.
                            stem = stem.substring(0, stem.length() - 1) + "ç";
                        }

                        break;

                    case IR:
                        verbType = VerbGroup.IR;
                        // This can be dealt with as a regular verb
                        break;
                }

                switch (verbType) {
                    case AR:
                        present[i] = stem + aR[i];
                        break;
                    case ER:
                        present[i] = stem + eR[i];
                        break;
                    case IR:
                        present[i] = stem + iR[i];
                        break;
                    default:
                        present[i] = pronouns[i] + " "+ root + aR[i];
                }
            }
        }
        return present;
    }

    /**
     * Adds -asse, -esse or -isse endings to the plain root, with stored entries per person:
     * "falar" gives falasse and falássemos, "comer" gives comesse and comêssemos, and "partir"
     * gives partisse.
     */
    public String[] getImperfectSubj() {

        String[] aR = {"asse","asses","asse","ássemos","ásseis","assem"};
        String[] eR = {"esse","esses","esse","êssemos","êsseis","essem"};
        String[] iR = {"isse","isses","isse","íssemos","ísseis","issem"};
        String[] imperfect = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < imperfect.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.imperfectSubjunctive != null && this.imperfectSubjunctive.length > i && this.imperfectSubjunctive[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                imperfect[i] = this.imperfectSubjunctive[i];

            }

            if (!hasCustomEntry) {

                // Determine verb group and stem
                VerbGroup verbType;
                String stem = root;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        verbType = VerbGroup.AR;
                        break;

                    case ER:
                        verbType = VerbGroup.ER;
                        break;

                    case IR:
                        verbType = VerbGroup.IR;
                        break;

                }

                switch (verbType) {
                    case AR:
                        imperfect[i] = stem + aR[i];
                        break;
                    case ER:
                        imperfect[i] = stem + eR[i];
                        break;
                    case IR:
                        imperfect[i] = stem + iR[i];
                        break;
                    default:
                        imperfect[i] = pronouns[i] + " "+ root + aR[i];
                }
            }
        }
        return imperfect;
    }

    /**
     * Adds endings that restore the infinitive's vowel and r, so the eu and ele forms equal the
     * infinitive: "falar" gives falar, falares, falar, falarmos, falardes, falarem.
     */
    public String[] getFutureSubj() {

        String[] aR = {"ar","ares","ar","armos","ardes","arem"};
        String[] eR = {"er","eres","er","ermos","erdes","erem"};
        String[] iR = {"ir","ires","ir","irmos","irdes","irem"};
        String[] future = {"","","","","",""};
        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);

        for (int i = 0; i < future.length; i++) {

            Boolean hasCustomEntry = false;

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.futureSubjunctive != null && this.futureSubjunctive.length > i && this.futureSubjunctive[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                future[i] = this.futureSubjunctive[i];

            }

            if (!hasCustomEntry) {

                // Determine verb group
                VerbGroup verbType;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                switch (verbType) {
                    case AR:
                        future[i] = root + aR[i];
                        break;
                    case ER:
                        future[i] = root + eR[i];
                        break;
                    case IR:
                        future[i] = root + iR[i];
                        break;
                    default:
                        future[i] = pronouns[i] + " "+ root + aR[i];
                }
            }
        }
        return future;
    }

    /**
     * Builds on getPresentTense and getPresentSubj, so stored entries in those arrays shape the
     * derived forms. Each derived entry joins the affirmative and negative forms with " / ":
     * "falar" gives "fala / não fales" for tu, "fale / não fale" for você and "falai / não faleis"
     * for vós. A stored imperative entry replaces the whole combined string for its person.
     */
    public String[] getImperativeTense() {
        // tu and vós take the present form without its final letter,
        // você, nós and vocês take the present subjunctive;
        // every negative form is "não" + present subjunctive. eu has no imperative.

        int[] imperativeSubj = {1, 2, 3, 4, 5};
        String[] imperative = {"","","","","",""};

        // Both arrays are newly built and include any stored overrides, so an irregular verb needs
        // correct stored present and subjunctive entries for its derived imperative to come out
        // right.
        String[] present = getPresentTense();
        String[] presentSubj = getPresentSubj();

        for (int i = 0; i < present.length; i++) {
            Boolean hasCustomEntry = false;

            // Logs once per person at error level. It prints the array reference, not its entries.
            Log.e("VerbImperative", ":" + this.imperative);

            // Check if there is a custom entry for this pronoun
            //--------------------------------------------------
            if (this.imperative != null && this.imperative.length > i && this.imperative[i] != null) {
                hasCustomEntry = true;

                // Array is within bounds and has custom value for this position
                imperative[i] = this.imperative[i];

            }

            if (!hasCustomEntry) {

                VerbGroup verbType;

                switch (infinitive.substring(infinitive.length() - 2)) {
                    case "ar":
                        verbType = VerbGroup.AR;
                        break;
                    case "er":
                        verbType = VerbGroup.ER;
                        break;
                    case "ir":
                        verbType = VerbGroup.IR;
                        break;
                    default:
                        verbType = VerbGroup.AR;
                }

                // Index 0 matches no case below, so unless it is stored the eu entry stays the
                // empty string the array started with; getHTMLTable skips it by length.
                String presentForm = present[i];
                String presentSubjForm = presentSubj[i];

                switch (verbType) {
                    case AR:
                        // AR Regulars
                        switch (i) {
                            case 1: // tu
                                // Drops the last letter of the present form, so "falas" becomes
                                // "fala". A stored present entry of length 0 here would throw
                                // StringIndexOutOfBoundsException.
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 2:	// você
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 3: // nós
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break  ;
                            case 4: // vós
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 5: // vocês
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                        }
                        break;
                    // The -er and -ir branches repeat the -ar rules: "partir" gives "parte / não
                    // partas" for tu and "parti / não partais" for vós.
                    case ER:
                        // ER-IR Regulars
                        switch (i) {
                            case 1: // tu
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 2:	// você
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 3: // nós
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break  ;
                            case 4: // vós
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 5: // vocês
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                        }
                        break;

                    case IR:
                        // ER-IR Regulars
                        switch (i) {
                            case 1: // tu
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 2:	// você
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 3: // nós
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break  ;
                            case 4: // vós
                                imperative[i] = presentForm.substring(0, presentForm.length() - 1);
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                            case 5: // vocês
                                imperative[i] = presentSubjForm;
                                imperative[i] += " / não " + presentSubjForm;
                                break;
                        }
                        break;
                }
            }
        }

        return imperative;
    }

    /**
     * Builds a complete HTML page with inline CSS: heading and gloss, participles, optional notes,
     * then one two-column table per tense. The tables run present, preterite, imperfect, perfect,
     * colloquial pluperfect, literary pluperfect, future, conditional, then the present, imperfect
     * and future subjunctive and the imperative. Any exception while building, such as a null or
     * too-short infinitive, is printed and answered with a short error page instead of reaching
     * the caller.
     */
    public String getHTMLTable() {
        try {
            String table = "<html>";

            // The title uses the stored key, not the infinitive; a null key appears as the text
            // null.
            table += "<head><title>Verb Table for " + this.key + "</title>";
            table += "<style>";
            table += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
            table += "table { width: 100%; margin: 10dp auto; }";

            table += "h2 { font-style: italic; }";
            table += "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
            table += "div.participles { background-color: #DEDEDE; color: #333333; border-top: 2px solid black; border-bottom: 2px solid black; padding: 5px; margin: 10px 0; }";
            table += "div.participles h3 { border-bottom: none; margin: 5px; padding: 0; }";
            table += "h4 { font-style: italic; }";
            table += "h4.gloss { color: #BBBBBB; margin-top: 0; }";

            table += "td { width: 50%; }";
            table += "td.pronoun { text-align: right; color: #999999; }";
            table += "td.pronounwide { text-align: right; width: 25%; color: #999999; }";
            table += "td.verb { font-weight: bold; }";

            table += "</style>";
            table += "</head>";

            table += "<body>";
            table += "<h1>" + getInfinitive() + "</h1>";
            table += "<h2>" + getEnglishInfinitive() + "</h2>";

            // PARTICIPLES
            //------------

            table += "<div class=\"participles\">";
            table += "<h3>Past participle: " + getPastParticiple() + "</h3>";
            table += "<h3>Gerund: " + getPresentParticiple() + "</h3>";
            table += "</div>";

            // NOTES
            //------

            if (notes != null && notes.length() > 0) {
                // Notes
                table += "<h4>Notes</h4>";
                // Shown only when the notes are non-null and non-empty, and the text goes into the
                // paragraph unchanged.
                table += "<p>" + notes + "</p>";
            }

            // TABLE: PRESENT
            //***************

            table += "<h3>Present Tense</h3>";
            table += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "</h4>";

            String[] presentTense = getPresentTense();
            table += "<table>";

            for (int i = 0; i < presentTense.length; i++) {

                // A form containing "---" marks a person with no form and gets no row. The same
                // test guards every table except the future subjunctive, whose six rows are always
                // written.
                if (presentTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + presentTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: PRETERITE
            //*****************

            table += "<h3>Preterite</h3>";
            table += "<h4 class=\"gloss\">" + getEnglishSimplePast() + "</h4>";

            String[] preteriteTense = getPreteriteTense();
            table += "<table>";
            for (int i = 0; i < preteriteTense.length; i++) {

                if (preteriteTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + preteriteTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: IMPERFECT
            //*****************

            table += "<h3>Imperfect</h3>";
            // The imperfect gloss passes the raw englishInfinitive, "|" included, to
            // English.createEnglishGerund, while its second half uses the stripped getter.
            table += "<h4 class=\"gloss\">was " + English.createEnglishGerund(englishInfinitive) + ", used to " + getEnglishInfinitive() + "</h4>";

            String[] imperfectTense = getImperfectTense();
            table += "<table>";
            for (int i = 0; i < imperfectTense.length; i++) {

                if (imperfectTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + imperfectTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: PERFECT
            //***************

            table += "<h3>Perfect Tense</h3>";
            // The perfect and pluperfect rows share one participle, so only a "---" inside
            // pastParticiple itself would drop rows here, and then it drops all six.
            table += "<h4 class=\"gloss\">have " + getEnglishPastParticiple() + "</h4>";

            String[] perfectTense = getPerfectTense();
            table += "<table>";
            for (int i = 0; i < perfectTense.length; i++) {

                if (perfectTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + perfectTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: PLUPERFECT
            //******************

            table += "<h3>Pluperfect Tense (colloquial)</h3>";
            table += "<h4 class=\"gloss\">had " + getEnglishPastParticiple() + "</h4>";

            String[] pluperfectTense = getPluperfectTense();
            table += "<table>";
            for (int i = 0; i < pluperfectTense.length; i++) {

                if (pluperfectTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + pluperfectTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // PLUPERFECT (Literary)
            //**********************
            table += "<h3>Pluperfect Tense (literary)</h3>";
            table += "<h4 class=\"gloss\">had " + getEnglishPastParticiple() + "</h4>";

            String[] literaryPluperfectTense = getLiteraryPluperfectTense();
            table += "<table>";
            for (int i = 0; i < literaryPluperfectTense.length; i++) {

                if (literaryPluperfectTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + literaryPluperfectTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: FUTURE
            //**************

            table += "<h3>Future Tense</h3>";
            table += "<h4 class=\"gloss\">will " + getEnglishInfinitive() + "</h4>";

            String[] futureTense = getFutureTense();
            table += "<table>";

            for (int i = 0; i < futureTense.length; i++) {

                if (futureTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + futureTense[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: CONDITIONAL
            //*******************

            table += "<h3>Conditional Tense</h3>";
            table += "<h4 class=\"gloss\">would " + getEnglishInfinitive() + "</h4>";

            String[] conditionalTense = getConditionalTense();
            table += "<table>";

            for (int i = 0; i < conditionalTense.length; i++) {

                if (conditionalTense[i].indexOf("---") < 0){
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + conditionalTense[i] + "</td></tr>";
                }

            }
            table += "</table>";

            // TABLE: PRESENT SUBJUNCTIVE
            //*************************

            table += "<h3>Present Subjunctive</h3>";
            table += "<h4 class=\"gloss\">may " + getEnglishInfinitive() + "</h4>";

            String[] presentSubj = getPresentSubj();
            table += "<table>";

            for (int i = 0; i < presentSubj.length; i++) {
                if (presentSubj[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + presentSubj[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: IMPERFECT SUBJUNCTIVE
            //*****************************

            table += "<h3>Imperfect Subjunctive</h3>";
            table += "<h4 class=\"gloss\">might " + getEnglishInfinitive() + "</h4>";

            String[] imperfectSubj = getImperfectSubj();
            table += "<table>";

            for (int i = 0; i < imperfectSubj.length; i++) {
                if (imperfectSubj[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + imperfectSubj[i] + "</td></tr>";
                }
            }
            table += "</table>";

            // TABLE: FUTURE SUBJUNCTIVE
            //**************************

            table += "<h3>Future Subjunctive</h3>";
            table += "<h4 class=\"gloss\">might " + getEnglishInfinitive() + " (in the future)</h4>";

            String[] futureSubj = getFutureSubj();
            table += "<table>";

            for (int i = 0; i < futureSubj.length; i++) {
                table += "<tr><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\">" + futureSubj[i] + "</td></tr>";
            }
            table += "</table>";

            // TABLE: IMPERATIVE
            //******************

            table += "<h3>Imperative</h3>";
            table += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "! / don't " + getEnglishInfinitive() + " / let's " + getEnglishInfinitive() + "</h4>";

            String[] imperativeTense = getImperativeTense();
            table += "<table>";
            for (int i = 0; i < imperativeTense.length; i++) {

                // Skips null entries, entries of one character or less (which removes the empty eu
                // entry) and entries containing "---". Each remaining row puts the pronoun in
                // parentheses and appends "!", as in "(tu) fala / não fales!".
                if (imperativeTense[i] != null && imperativeTense[i].length() > 1 && imperativeTense[i].indexOf("---") < 0) {
                    table += "<tr><td class=\"pronoun\">(" + pronouns[i] + ")</td><td class=\"verb\">" + imperativeTense[i] + "!</td></tr>";
                }
            }
            table += "</table>";

            table += "</body>";

            table += "</html>";

            return table;
        } catch (Exception e) {
            e.printStackTrace();
            return "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
        }
    }

    /**
     * Returns either the Portuguese sentences or their English counterparts, as getEnglishVersion
     * chooses. Both lists are built together and stay index-aligned as long as the English helper
     * lists hold one entry per person, so entry i of one call pairs with entry i of the other.
     * Each Portuguese sentence is pronoun, space, form, such as "eu falo". Enabled tenses are
     * appended in the fixed order present, preterite, imperfect, perfect, pluperfect, conditional,
     * future.
     */
    public ArrayList<String> createAllPossibleSentences(Boolean getEnglishVersion) {

        ArrayList<String> present = new ArrayList<String>();
        ArrayList<String> presentEnglish = new ArrayList<String>();

        ArrayList<String> preterite = new ArrayList<String>();
        ArrayList<String> preteriteEnglish = new ArrayList<String>();

        ArrayList<String> imperfect = new ArrayList<String>();
        ArrayList<String> imperfectEnglish = new ArrayList<String>();

        ArrayList<String> perfect = new ArrayList<String>();
        ArrayList<String> perfectEnglish = new ArrayList<String>();

        ArrayList<String> pluperfect = new ArrayList<String>();
        ArrayList<String> pluperfectEnglish = new ArrayList<String>();

        ArrayList<String> conditional = new ArrayList<String>();
        ArrayList<String> conditionalEnglish = new ArrayList<String>();

        ArrayList<String> future = new ArrayList<String>();
        ArrayList<String> futureEnglish = new ArrayList<String>();

        ArrayList<String> presentSubjunctive = new ArrayList<String>();
        ArrayList<String> presentSubjunctiveEnglish = new ArrayList<String>();

        ArrayList<String> imperfectSubjunctive = new ArrayList<String>();
        ArrayList<String> imperfectSubjunctiveEnglish = new ArrayList<String>();

        // PRESENT
        //********

        String[] presentTense = this.getPresentTense();
        // This list is read by person index, so it must hold an entry for each of the six persons
        // in pronoun order.
        ArrayList<String> presentTenseEnglish = English.createEnglishPresentTense(englishInfinitive, pronounsEnglish);

        // run through each conj.
        for (int i = 0; i < presentTense.length; i++) {

            if (presentTense[i].indexOf("---") < 0) { // skip gap-filled value

                // Both lists skip together, so a stored "---" present entry removes that person
                // from the Portuguese and English sides alike.
                present.add(pronouns[i] + " " + presentTense[i]);
                presentEnglish.add(presentTenseEnglish.get(i));
            }
        }

        // IMPERFECT
        //**********

        String[] imperfectTense = this.getImperfectTense();
        // For the imperfect and preterite only the Portuguese side is built in these loops. The
        // English helper lists are appended whole later, so their entries must follow pronoun
        // order, and they pass no "---" test.
        ArrayList<String> imperfectTenseEnglish = English.createEnglishPastProgressive(englishInfinitive, pronounsEnglish);

        // run through each conj.
        for (int i = 0; i < imperfectTense.length; i++) {
            imperfect.add(pronouns[i] + " " + imperfectTense[i]);
        }

        // PRETERITE
        //**********

        String[] preteriteTense = this.getPreteriteTense();
        ArrayList<String> preteriteTenseEnglish = English.createEnglishPastTense(this.getEnglishSimplePast(), pronounsEnglish);

        // run through each conj.
        for (int i = 0; i < preteriteTense.length; i++) {
            preterite.add(pronouns[i] + " " + preteriteTense[i]);
        }

        // PERFECT
        //********

        String[] perfectTense = this.getPerfectTense();

        // run through each conj.
        for (int i = 0; i < perfectTense.length; i++) {
            perfect.add(pronouns[i] + " " + perfectTense[i]);

            // English "have" agrees with the person, and index 2 takes "has": with
            // englishPastParticiple "spoken" this line gives "he/she/you has spoken".
            String[] haveForms = {"have","have","has","have","have","have"};
            perfectEnglish.add(pronounsEnglish[i] + " " + haveForms[i] + " " + getEnglishPastParticiple());
        }

        // PLUPERFECT
        //***********

        String[] pluperfectTense = this.getPluperfectTense();

        // run through each conj.
        for (int i = 0; i < pluperfectTense.length; i++) {
            pluperfect.add(pronouns[i] + " " + pluperfectTense[i]);
            pluperfectEnglish.add(pronounsEnglish[i] + " had " + getEnglishPastParticiple());
        }

        // CONDITIONAL
        //************

        String[] conditionalTense = this.getConditionalTense();

        // run through each conj.
        for (int i = 0; i < conditionalTense.length; i++) {
            conditional.add(pronouns[i] + " " + conditionalTense[i]);
            // The conditional and future English sentences use the stripped gloss from
            // getEnglishInfinitive, while the present English comes from the raw field through
            // English.
            conditionalEnglish.add(pronounsEnglish[i] + " would " + getEnglishInfinitive());
        }

        // FUTURE
        //*******

        String[] futureTense = this.getFutureTense();

        // run through each conj.
        for (int i = 0; i < conditionalTense.length; i++) {
            future.add(pronouns[i] + " " + futureTense[i]);
            futureEnglish.add(pronounsEnglish[i] + " will " + getEnglishInfinitive());
        }

        // *********************************************************
        // ADD TENSES BASED ON PREFERENCES
        // *********************************************************

        ArrayList<String> sentences = new ArrayList<String>();
        // Assembled in lockstep: each addAll on the Portuguese list below is matched by one on the
        // English list.
        ArrayList<String> sentencesEnglish = new ArrayList<String>();

        // PRESENT TENSE
        if (gameTenseIncludePresent) {
            sentences.addAll(present);
            sentencesEnglish.addAll(presentEnglish);
        }

        // PRETERITE TENSE
        if (gameTenseIncludePreterite) {
            sentences.addAll(preterite); // displays each preterite tense sequentially
            sentencesEnglish.addAll(preteriteTenseEnglish);
        }

        // IMPERFECT TENSE
        if (gameTenseIncludeImperfect) {
            sentences.addAll(imperfect); // displays each imperfect tense sequentially
            sentencesEnglish.addAll(imperfectTenseEnglish);
        }

        // PERFECT TENSE
        if (gameTenseIncludePerfect) {
            sentences.addAll(perfect);
            sentencesEnglish.addAll(perfectEnglish);
        }

        // PLUPERFECT TENSE
        if (gameTenseIncludePluperfect) {
            sentences.addAll(pluperfect);
            sentencesEnglish.addAll(pluperfectEnglish);
        }

        // CONDITIONAL TENSE
        if (gameTenseIncludeConditional) {
            sentences.addAll(conditional);
            sentencesEnglish.addAll(conditionalEnglish);
        }

        // FUTURE TENSE
        if (gameTenseIncludeFuture) {
            sentences.addAll(future);
            sentencesEnglish.addAll(futureEnglish);
        }

        // Check user hasn't enabled no tenses in settings! Fall back to present
        if (sentences.size() == 0) {
            // Reached when all seven flags read here are off, including the case where only the
            // subjunctive flags are on. The present block is then used, and it is itself empty if
            // every present entry holds "---".
            sentences.addAll(present);
            sentencesEnglish.addAll(presentEnglish);
        }

        // *********************************************************
        // REMOVE 'VOS' CONJUGATIONS
        // If the user setting is off remove those forms
        // *********************************************************

        if (!includeVos) {

            ArrayList<String> cleanSentences = new ArrayList<String>();
            ArrayList<String> cleanSentencesEnglish = new ArrayList<String>();

            // A sentence is dropped as the vós form by its pronoun, not by its position, since a
            // present block with a "---" entry holds fewer than six.
            for (int i = 0; i < sentences.size(); i++) {
                // With present and preterite enabled, 12 sentences shrink to 10: "vós falais" and
                // "vós falastes" are dropped, along with the English entries at the same indexes.
                if (sentences.get(i).startsWith(pronouns[4] + " ")) {
                    // This is a 'vos' conjugation; don't add it
                    Log.d("Verb", "conj: " + sentences.get(i) + " dropped");
                } else {
                    cleanSentences.add(sentences.get(i));
                    cleanSentencesEnglish.add(sentencesEnglish.get(i));
                }
            }

            sentences = cleanSentences;
            sentencesEnglish = cleanSentencesEnglish;
        }

        // The choice comes last, after the vós filter, so whichever list is returned has had the
        // same entries removed.
        if (getEnglishVersion) {
            return sentencesEnglish;
        } else {
            return sentences;
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the gloss with every "|" removed; a null field throws NullPointerException.
     */
    public String getEnglishInfinitive() {
        return englishInfinitive.replace("|", "");
    }

    public void setEnglishInfinitive(String englishInfinitive) {
        this.englishInfinitive = englishInfinitive;
    }

    /**
     * Derives the regular English past from the raw englishInfinitive on first use and stores it,
     * so a later setEnglishInfinitive does not refresh it.
     */
    public String getEnglishSimplePast() {
        if (englishSimplePast == null) {
            englishSimplePast = English.createRegularSimplePast(englishInfinitive);
        }
        return englishSimplePast;
    }

    public void setEnglishSimplePast(String englishSimplePast) {
        this.englishSimplePast = englishSimplePast;
    }

    public String getInfinitive() {
        return infinitive;
    }

    public void setInfinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    public String[] getPresent() {
        return present;
    }

    public void setPresent(String[] present) {
        this.present = present;
    }

    public String[] getImperfect() {
        return imperfect;
    }

    public void setImperfect(String[] imperfect) {
        this.imperfect = imperfect;
    }

    public String getPastRoot() {
        return pastRoot;
    }

    public void setPastRoot(String pastRoot) {
        this.pastRoot = pastRoot;
    }

    /**
     * Returns the stored participle, or derives the root plus -ado or -ido and stores it, so
     * "partir" gives "partido". Once the field is set it stays set, and later changes to the
     * infinitive do not affect it.
     */
    public String getPastParticiple() {

        if (pastParticiple != null) return pastParticiple;

        String root = "";
        root = infinitive.substring(0, infinitive.length() - 2);
        String pastParticiple = "";

        switch (getVerbGroup()) {
            case AR:
                pastParticiple = root + "ado";
                break;
            case ER:
                pastParticiple = root + "ido";
                break;
            case IR:
                pastParticiple = root + "ido";
                break;

        }
        this.pastParticiple = pastParticiple;
        return this.pastParticiple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    /**
     * "falar" gives "falando", "comer" "comendo" and "partir" "partindo". The result is stored, so
     * it is computed only while the field is null.
     */
    public String getPresentParticiple() {
        if (presentParticiple == null) {

            String root = getRoot();

            switch (getVerbGroup()){
                case AR:
                    presentParticiple = root + "ando";
                    break;
                case ER:
                    presentParticiple = root + "endo";
                    break;
                case IR:
                    presentParticiple = root + "indo";
                    break;

            }
        }
        return presentParticiple;
    }

    public void setPresentParticiple(String presentParticiple) {
        this.presentParticiple = presentParticiple;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPresentSingularStem() {
        return presentSingularStem;
    }

    public void setPresentSingularStem(String presentSingularStem) {
        this.presentSingularStem = presentSingularStem;
    }

    public String getPastStem() {
        return pastStem;
    }

    public void setPastStem(String pastStem) {
        this.pastStem = pastStem;
    }

    public String getPastStemPlural() {
        return pastStemPlural;
    }

    public void setPastStemPlural(String pastStemPlural) {
        this.pastStemPlural = pastStemPlural;
    }

    public int getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(int confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    public Boolean getIsLearnt() {
        return isLearnt;
    }

    public void setIsLearnt(Boolean learnt) {
        isLearnt = learnt;
    }

    public String[] getFuture() {
        return future;
    }

    public void setFuture(String[] future) {
        this.future = future;
    }

    public String[] getConditional() {
        return conditional;
    }

    public void setConditional(String[] conditional) {
        this.conditional = conditional;
    }

    public String[] getPastHistoric() {
        return pastHistoric;
    }

    public void setPastHistoric(String[] pastHistoric) {
        this.pastHistoric = pastHistoric;
    }

    public String[] getPresentSubjunctive() {
        return presentSubjunctive;
    }

    public void setPresentSubjunctive(String[] presentSubjunctive) {
        this.presentSubjunctive = presentSubjunctive;
    }

    public String[] getImperfectSubjunctive() {
        return imperfectSubjunctive;
    }

    public void setImperfectSubjunctive(String[] imperfectSubjunctive) {
        this.imperfectSubjunctive = imperfectSubjunctive;
    }

    public String[] getImperative() {
        return imperative;
    }

    public void setImperative(String[] imperative) {
        this.imperative = imperative;
    }

    /**
     * When unset, it copies the englishSimplePast field as stored, not through its getter, or else
     * derives the regular English past; either way the result is cached. Unless set, the English
     * past participle therefore equals the simple past.
     */
    public String getEnglishPastParticiple() {
        if (englishPastParticiple == null) {
            if (englishSimplePast != null) {
                englishPastParticiple = englishSimplePast;
            } else {
                englishPastParticiple = English.createRegularSimplePast(englishInfinitive);
            }
        }

        return englishPastParticiple;
    }

    public void setEnglishPastParticiple(String participle) { this.englishPastParticiple = participle; }

    public Boolean getPerfectWithEtre() {
        return perfectWithEtre;
    }

    public void setPerfectWithEtre(Boolean perfectWithEtre) {
        this.perfectWithEtre = perfectWithEtre;
    }

    public String[] getPreterite() {
        return preterite;
    }

    public void setPreterite(String[] preterite) {
        this.preterite = preterite;
    }

    public String[] getLiteraryPluperfect() {
        return literaryPluperfect;
    }

    public void setLiteraryPluperfect(String[] pluperfectAlt) {
        this.literaryPluperfect = pluperfectAlt;
    }

    public String[] getFutureSubjunctive() {
        return futureSubjunctive;
    }

    public void setFutureSubjunctive(String[] futureSubjunctive) {
        this.futureSubjunctive = futureSubjunctive;
    }

    /**
     * The infinitive without its last two letters, so "falar" gives "fal". It throws for an
     * infinitive shorter than two characters and returns "" for one of exactly two.
     */
    public String getRoot() {
        return getInfinitive().substring(0, getInfinitive().length() - 2);
    }

    /**
     * Classifies once by the last two letters, counting anything other than "er" or "ir" as AR,
     * and keeps the answer in verbGroup. Callers therefore keep the first classification even if
     * the infinitive changes later.
     */
    public VerbGroup getVerbGroup() {
        if (this.verbGroup != null) return verbGroup;

        VerbGroup verbType;

        switch (infinitive.substring(infinitive.length() - 2)) {
            case "ar":
                verbType = VerbGroup.AR;
                break;
            case "er":
                verbType = VerbGroup.ER;
                break;
            case "ir":
                verbType = VerbGroup.IR;
                break;
            default:
                verbType = VerbGroup.AR;
        }

        verbGroup = verbType;
        return verbType;
    }

    /**
     * Returns its argument unchanged; no character mapping is applied.
     */
    public String transliterate(String src) {
        return src;
    }
}
