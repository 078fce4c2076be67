/*
 * Saves files through Market, then opens each list screen and taps its first row, checking the
 * view intent that results.
 */
package com.quabenix.root.over;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    private Intent tap(Class<? extends ShowText> screen, String kind, int count) {
        ShowText files = Robolectric.buildActivity(screen, new Intent().putExtra("k_file", kind)).setup().get();
        // The list is the only child of the content view, because ShowText calls setContentView
        // with it.
        ListView list = (ListView) ((ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(count, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The expected URI is the authority, then "/files/", then the path below the files
        // directory. A saved path ending in files/scan5.txt gives a URI ending in
        // /files/scan5.txt.
        assertEquals("content://com.quabenix.root.over.provider/files/" + list.getAdapter().getItem(0).toString()
                .substring(files.getFilesDir().getPath().length() + 1), open.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags());
        return open;
    }

    @Test
    public void showTextAndShowPdfListTheSavedFilesAndOpenOne() {
        // The path lists are static and may hold saves from other tests, so they are emptied
        // first.
        GlobVariable.path_t.clear();
        Market market = MarketTest.open(new Intent().putExtra("pure_text_data", MarketTest.SCAN));
        market.findViewById(R.id.xml_save_text).performClick();
        market.findViewById(R.id.xml_save_text).performClick();
        assertEquals("text/plain", tap(ShowText.class, "text", 2).getType());

        GlobVariable.path_p.clear();
        // No PDF is written here; a path under the files directory is enough to build the URI that
        // the tap checks.
        GlobVariable.path_p.add(market.getFilesDir() + "/scan.pdf");
        assertEquals("application/pdf", tap(ShowPdf.class, "pdf", 1).getType());
    }
}
