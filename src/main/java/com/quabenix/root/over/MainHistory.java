/*
 * Lists the stored rows through a DataAdapter and offers two delete buttons. Checks are kept
 * outside the adapter, in DataAdapter.cntrchk and aryList.ids. Delete reads them and refresh
 * resets them, so every change of rows goes through refresh.
 */
package com.quabenix.root.over;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

/**
 * The history: every stored scan, newest last. Checked rows are deleted with Delete, all rows with
 * Delete all.
 */
public class MainHistory extends AppCompatActivity {

    DatabaseHelper db;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_history);
        db = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.xml_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refresh();

        findViewById(R.id.xml_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cntrchk counts the checked rows. At zero nothing is deleted, so a row checked
                // and then unchecked again stays.
                if (DataAdapter.cntrchk == 0) {
                    Toast.makeText(MainHistory.this, "Select rows to delete", Toast.LENGTH_SHORT).show();
                    return;
                }
                // DeleteHistory takes the checked ids as strings, so [3] is passed as {"3"}.
                String[] lst = new String[aryList.ids.size()];
                for (int i = 0; i < lst.length; i++)
                    lst[i] = String.valueOf(aryList.ids.get(i));
                db.DeleteHistory(lst);
                refresh();
            }
        });
        findViewById(R.id.xml_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.DeleteAllHistory();
                refresh();
            }
        });
    }

    /**
     * Shows the rows that are stored now, none of them checked.
     */
    private void refresh() {
        // Both resets come before the new adapter, whose rows all start unchecked, so no id from
        // the old list can be deleted later.
        aryList.ids.clear();
        DataAdapter.cntrchk = 0;
        recyclerView.setAdapter(new DataAdapter(this, db.getActualData()));
    }
}
