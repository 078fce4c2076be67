/*
 * Takes its text either from a history row (flg "from_history") or from a fresh scan. Only a fresh
 * scan is stored: found runs each Patterns matcher over the text, and the results go to addEntry
 * with the date and the image path. Both save buttons go through save, which writes a new file and
 * records its path in a GlobVariable list.
 */
package com.quabenix.root.over;

import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the text that was read. A new scan is stored in the history with the e-mail addresses,
 * numbers and web addresses found in it; a text opened from the history is only shown. The text
 * can be saved as a .txt or a .pdf file.
 */
public class Market extends AppCompatActivity {

    String pure_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);

        // The history sends a CharSequence that may be styled, so it is read as one and turned
        // into a String.
        if ("from_history".equals(getIntent().getStringExtra("flg"))) {
            pure_text = getIntent().getCharSequenceExtra("txt_pure_from_history").toString();
        } else {
            pure_text = getIntent().getStringExtra("pure_text_data");
            // web addresses are looked for once the e-mail addresses are taken out, so that an
            // address's domain is not counted again
            String without_gmails = Patterns.EMAIL_ADDRESS.matcher(pure_text).replaceAll(" ");
            new DatabaseHelper(this).addEntry(pure_text, new Date().toString(),
                    getIntent().getStringExtra("pathImg"), found(Patterns.EMAIL_ADDRESS, pure_text),
                    found(Patterns.PHONE, pure_text), found(Patterns.WEB_URL, without_gmails));
        }
        TextView text = findViewById(R.id.xml_text);
        text.setText(pure_text);
        text.setMovementMethod(new ScrollingMovementMethod());

        findViewById(R.id.xml_save_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(".txt", GlobVariable.path_t);
            }
        });
        findViewById(R.id.xml_save_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(".pdf", GlobVariable.path_p);
            }
        });
    }

    /**
     * The values that the pattern finds, one a line, or "NA" when there are none.
     */
    static String found(Pattern pattern, String text) {
        ArrayList<String> values = new ArrayList<String>();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find())
            values.add(matcher.group().trim());
        // Each match is trimmed. "NA" stands for no match, and ListofData shows no "NA", as
        // HistoryTest expects.
        return values.isEmpty() ? "NA" : TextUtils.join("\n", values);
    }

    private void save(String extension, ArrayList<String> paths) {
        try {
            // A fresh name each time, such as scan123.pdf, so two saves of one text give two
            // files. ShowText opens them through the provider.
            File file = File.createTempFile("scan", extension, getFilesDir());
            FileOutputStream out = new FileOutputStream(file);
            if (extension.equals(".pdf")) {
                PdfDocument document = new PdfDocument();
                // One A4 page in points, 595 by 842. Lines start 40 from the left and the top and
                // fall 20 apart, so the third line's baseline sits at y 80.
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
                Paint paint = new Paint();
                int y = 40;
                for (String line : pure_text.split("\n")) {
                    page.getCanvas().drawText(line, 40, y, paint);
                    y += 20;
                }
                document.finishPage(page);
                document.writeTo(out);
                document.close();
            } else {
                out.write(pure_text.getBytes("UTF-8"));
            }
            out.close();
            // The path is kept only once the file is written and closed. An IOException prints its
            // trace and shows no toast.
            paths.add(file.getPath());
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
