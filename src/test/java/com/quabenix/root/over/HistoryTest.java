/*
 * Stores three scans with DatabaseHelper before MainHistory opens. It then checks the rows the
 * screen shows, the tap that reopens a scan in Market, the two delete buttons, and the lists that
 * ListofData builds from the same rows.
 */
package com.quabenix.root.over;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Forty characters, longer than the 25 a row shows, so row 1 reads "A name of forty
     * character...".
     */
    static final String LONG = "A name of forty characters for one scan.";

    private RecyclerView history() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Values are stored as Market.found gives them, with "NA" for nothing found. Only the
        // first row has a number, and only the third a web address.
        db.addEntry("first", "today", null, "ann@mail.com", "555-123-4567", "NA");
        db.addEntry(LONG, "today", null, "NA", "NA", "NA");
        db.addEntry("third", "today", null, "NA", "NA", "www.example.com");
        // Built after the inserts, because its onCreate reads the rows once, through refresh.
        MainHistory history = Robolectric.buildActivity(MainHistory.class).setup().get();
        return history.findViewById(R.id.xml_history);
    }

    private TextView text(RecyclerView rows, int row, int id) {
        return rows.getChildAt(row).findViewById(id);
    }

    @Test
    public void theHistoryShowsEveryRowAndATapOpensItsFullText() {
        RecyclerView rows = history();
        assertEquals(3, rows.getChildCount());
        assertEquals(LONG.substring(0, 25) + "...", text(rows, 1, R.id.tv_android).getText().toString());

        // The tap passes the full text, not the 25 characters the row shows.
        rows.getChildAt(1).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Market.class.getName(), market.getComponent().getClassName());
        assertEquals("from_history", market.getStringExtra("flg"));
        assertEquals(LONG, market.getCharSequenceExtra("txt_pure_from_history").toString());
    }

    @Test
    public void deleteRemovesOnlyTheCheckedRowsAndDeleteAllEmptiesTheHistory() {
        RecyclerView rows = history();
        MainHistory screen = (MainHistory) rows.getContext();
        // Nothing is checked yet, so Delete only shows its toast and all three rows stay.
        screen.findViewById(R.id.xml_delete).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());

        // a row checked and unchecked again stays
        text(rows, 0, R.id.chkbx).performClick();
        text(rows, 0, R.id.chkbx).performClick();
        text(rows, 2, R.id.chkbx).performClick();
        // a recycled row shows its own check, not the one of the row it held before
        DataAdapter.ViewHolder row = (DataAdapter.ViewHolder) rows.getChildViewHolder(rows.getChildAt(2));
        ((DataAdapter) rows.getAdapter()).bindViewHolder(row, 1);
        assertFalse(row.chk.isChecked());
        ((DataAdapter) rows.getAdapter()).bindViewHolder(row, 2);
        // Only the third row is checked, so two remain and the first stored row still comes first.
        screen.findViewById(R.id.xml_delete).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("first", new DatabaseHelper(screen).getActualData().get(0).getAndroid_version_name());

        // refresh sets a new adapter, so the count is read from an empty list.
        screen.findViewById(R.id.xml_delete_all).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void theListOfDataShowsTheFoundValuesAndNotNA() {
        history();
        ListofData list = Robolectric.buildActivity(ListofData.class).setup().get();
        String shown = ((TextView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        // The "NA" values of the rows do not appear; each group lists only the values that were
        // found.
        assertEquals("E-mail addresses\nann@mail.com\n\nNumbers\n555-123-4567\n\nWeb addresses\nwww.example.com\n\n", shown);
    }
}
