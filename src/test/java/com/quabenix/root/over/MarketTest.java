/*
 * Opens Market with intents like those that CropPreview and the history send. It then reads
 * tbl_history directly to see what was stored, and the files directory to see what was saved.
 */
package com.quabenix.root.over;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.text.SpannableString;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Two e-mails, one number and one web address on three lines. The e-mail domains must not also
     * be found as web addresses.
     */
    static final String SCAN = "Mail ann@mail.com or bob@firm.org\nCall 555-123-4567\nSee www.example.com";

    static Market open(Intent intent) {
        return Robolectric.buildActivity(Market.class, intent).setup().get();
    }

    private String history() {
        Cursor row = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT image_name, image_data, gmails, numbers, urls FROM tbl_history", null);
        StringBuilder rows = new StringBuilder();
        // Each row's five values are joined with '|' and the rows run on. An empty table gives "",
        // and a null column reads "null".
        while (row.moveToNext())
            for (int i = 0; i < 5; i++)
                rows.append(row.getString(i)).append('|');
        row.close();
        return rows.toString();
    }

    @Test
    public void aScanIsShownAndStoredWithWhatIsFoundInIt() {
        Market market = open(new Intent().putExtra("pure_text_data", SCAN).putExtra("pathImg", "/photo.jpg"));
        assertEquals(SCAN, ((TextView) market.findViewById(R.id.xml_text)).getText().toString());
        assertEquals(SCAN + "|/photo.jpg|ann@mail.com\nbob@firm.org|555-123-4567|www.example.com|", history());

        open(new Intent().putExtra("pure_text_data", "no data"));
        // The first scan's row comes before this one, so only the end is checked. The missing
        // pathImg shows as null.
        assertTrue(history().endsWith("|no data|null|NA|NA|NA|"));
    }

    @Test
    public void aTextFromTheHistoryIsShownAndNotStoredAgain() {
        // A SpannableString, because Market reads this extra as a CharSequence.
        Market market = open(new Intent().putExtra("flg", "from_history")
                .putExtra("txt_pure_from_history", new SpannableString(SCAN)));
        assertEquals(SCAN, ((TextView) market.findViewById(R.id.xml_text)).getText().toString());
        assertEquals("", history());
    }

    @Test
    public void saveAsTextWritesTheTextAndKeepsItsPath() throws Exception {
        GlobVariable.path_t.clear();
        open(new Intent().putExtra("pure_text_data", SCAN)).findViewById(R.id.xml_save_text).performClick();
        assertEquals(1, GlobVariable.path_t.size());
        // The file holds the text as UTF-8 bytes and nothing more.
        assertEquals(SCAN, new String(Files.readAllBytes(new File(GlobVariable.path_t.get(0)).toPath()), "UTF-8"));
    }
}
