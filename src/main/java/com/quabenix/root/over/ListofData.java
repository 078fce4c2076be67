/*
 * Lists, under a heading each, the values getActualColumns returns for the three found-value
 * columns, one a line, in a single scrolling TextView that is built in code rather than from a
 * layout.
 */
package com.quabenix.root.over;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

/**
 * The e-mail addresses, numbers and web addresses found in every stored scan, each kind under its
 * heading.
 */
public class ListofData extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseHelper db = new DatabaseHelper(this);
        String[] headings = {"E-mail addresses", "Numbers", "Web addresses"};
        String[] columns = {"gmails", "numbers", "urls"};
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < columns.length; i++)
            list.append(headings[i]).append("\n").append(TextUtils.join("\n", db.getActualColumns(columns[i]))).append("\n\n");

        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(list);
        text.setMovementMethod(new ScrollingMovementMethod());
        setContentView(text);
    }
}
