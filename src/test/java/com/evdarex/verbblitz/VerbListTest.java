/*
 * Drives the verb list screen under Robolectric: each test builds a fresh screen, reads rows by
 * asking the adapter for a new view per position, and checks sorting, regex search, group filters,
 * the launcher entry and the long-press learnt toggle.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerbListTest {
    private VerbList screen;
    private ListView list;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(VerbList.class).setup().get();
        list = screen.findViewById(R.id.listView);
    }

    private View row(int i) {
        // A null convertView makes VerbAdapter inflate a new row, so no recycled view carries old
        // text or mark visibility.
        return list.getAdapter().getView(i, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The header line of every row, in list order. */
    private List<String> headers() {
        ListAdapter adapter = list.getAdapter();
        List<String> headers = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            headers.add(text(row(i), R.id.header));
        return headers;
    }

    private void click(int button) {
        screen.findViewById(button).performClick();
    }

    @Test
    public void opensAsLauncherWithAllVerbsByInfinitive() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(screen.getPackageName());
        List<ResolveInfo> launchers = screen.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(VerbList.class.getName(), launchers.get(0).activityInfo.name);

        // começar after comer fits char-value order, where ç follows r; a locale collator would
        // put it first.
        assertEquals("[abrir, beber, comer, começar, conhecer, decidir, falar, fazer, ficar, ir, pagar, partir, procurar, ser, ter]",
                headers().toString());
        assertEquals("open", text(row(0), R.id.detail));
        assertEquals(View.GONE, row(0).findViewById(R.id.learnt).getVisibility());
    }

    @Test
    public void searchMatchesEnglishInfinitiveOrKeyAsRegex() {
        screen.searchTerms.setText("for");
        assertEquals("[procurar]", headers().toString());
        // The detail line shows the English without the "|" marker.
        assertEquals("look for", text(row(0), R.id.detail));

        // The term is a regular expression: start with f, end with r.
        screen.searchTerms.setText("^f.*r$");
        assertEquals("[falar, fazer, ficar]", headers().toString());
    }

    @Test
    public void invalidSearchKeepsTheListAndEmptiedSearchShowsAll() {
        screen.searchTerms.setText("^p");
        assertEquals("[pagar, partir, procurar]", headers().toString());

        // An unbalanced parenthesis is not a valid pattern, and the list keeps the last valid
        // filter rather than emptying or failing.
        screen.searchTerms.setText("(");
        assertEquals("[pagar, partir, procurar]", headers().toString());
        screen.searchTerms.setText("");
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void englishButtonSortsByEnglishWithEnglishHeaders() {
        click(R.id.buttonSortEnglish);
        // Headers switch to English and the list sorts by it; fazer appears as do, not as its
        // extra make.
        assertEquals("[be, decide, do, drink, eat, go, have, know, leave, look for, open, pay, speak, start, stay]",
                headers().toString());
        // The detail line now holds the infinitive, so row 0, be, shows ser.
        assertEquals("ser", text(row(0), R.id.detail));
    }

    @Test
    public void portugueseButtonSortsByInfinitive() {
        click(R.id.buttonSortEnglish);
        click(R.id.buttonSortPortuguese);
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("abrir", text(row(0), R.id.header));
        assertEquals("ter", text(row(14), R.id.header));
    }

    @Test
    public void groupButtonsShowOnlyThatGroup() {
        // Each group button shows only one ending: -ar, then -er, then -ir verbs.
        click(R.id.buttonSortGroup1);
        assertEquals("[começar, falar, ficar, pagar, procurar]", headers().toString());
        click(R.id.buttonSortGroup2);
        assertEquals("[beber, comer, conhecer, fazer, ser, ter]", headers().toString());
        click(R.id.buttonSortGroup3);
        assertEquals("[abrir, decidir, ir, partir]", headers().toString());
    }

    @Test
    public void longPressTogglesLearntSavesItAndMarksTheRow() {
        // row 1 is beber
        list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
        // The freshly drawn row shows the mark, so the toggle changed the Verb object the adapter
        // holds.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.learnt).getVisibility());
        assertTrue(Verbs.find("beber").isLearnt);

        // Rerunning onCreate reloads the marks from storage, so beber stays learnt and no other
        // verb is marked.
        Verbs.app().onCreate();
        assertTrue(Verbs.find("beber").isLearnt);
        assertFalse(Verbs.find("comer").isLearnt);

        // A second long press flips the mark back, and the restart confirms that false was saved.
        list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
        assertEquals(View.GONE, row(1).findViewById(R.id.learnt).getVisibility());
        Verbs.app().onCreate();
        assertFalse(Verbs.find("beber").isLearnt);
    }
}
