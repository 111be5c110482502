/*
 * Follows a tap from the filtered verb list to the table screen: it checks that the intent carries
 * the tapped verb's list position, then starts VerbTable with that intent and inspects the HTML
 * its WebView was given.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VerbTableTest {

    @Test
    public void tapOpensTheTappedVerbsTable() {
        VerbList screen = Robolectric.buildActivity(VerbList.class).setup().get();
        // The filter makes row index and parse position differ, which the extra has to bridge.
        screen.findViewById(R.id.buttonSortGroup3).performClick();
        ListView list = screen.findViewById(R.id.listView);

        // Row 0 is now abrir, the verb at position 10 in verbs.xml.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerbTable.class.getName(), intent.getComponent().getClassName());
        // -1 as the default makes a missing extra fail here, while VerbTable itself would fall
        // back to 0.
        assertEquals(10, intent.getIntExtra("position", -1));

        VerbTable table = Robolectric.buildActivity(VerbTable.class, intent).setup().get();
        WebView webView = table.findViewById(R.id.webView);
        // Robolectric's shadow records the last loadDataWithBaseURL call, so its arguments can be
        // checked.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("text/html", loaded.mimeType);
        assertEquals("UTF-8", loaded.encoding);
        assertTrue(loaded.data.contains("<h1>abrir</h1>"));
        assertTrue(loaded.data.contains("<h3>Past participle: aberto</h3>"));
        assertTrue(loaded.data.contains("<td class=\"verb\">tenho aberto</td>"));
        assertTrue(loaded.data.contains("<td class=\"verb\">abríamos</td>"));
    }
}
