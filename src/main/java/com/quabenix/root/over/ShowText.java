/*
 * Picks one of the two GlobVariable path lists by k_file and shows it with an ArrayAdapter, so
 * each row is a full path. A tap turns that path into a provider content URI and asks another app
 * to view it. An empty list gets a plain message instead.
 */
package com.quabenix.root.over;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files that Market saved, of the kind that k_file names (text, or pdf for ShowPdf); a
 * tap opens one in a viewer app.
 */
public class ShowText extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "pdf" picks the PDF list; any other value, or none, picks the text list.
        final boolean pdf = "pdf".equals(getIntent().getStringExtra("k_file"));
        final ArrayList<String> paths = pdf ? GlobVariable.path_p : GlobVariable.path_t;
        if (paths.isEmpty()) {
            TextView none = new TextView(this);
            none.setText("No files yet");
            setContentView(none);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent open = new Intent(Intent.ACTION_VIEW);
                // Same authority as MainActivity uses. The MIME type follows the list, not the
                // file's ending.
                open.setDataAndType(FileProvider.getUriForFile(ShowText.this, getPackageName() + ".provider",
                        new File(paths.get(position))), pdf ? "application/pdf" : "text/plain");
                // Without this read grant, the viewer app cannot open the private file through the
                // URI.
                open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(open);
            }
        });
        setContentView(list);
    }
}
