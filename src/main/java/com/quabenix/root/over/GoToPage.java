/*
 * Turns a drawer menu item id into an action: starting one of the app's screens, sharing a
 * promotional text, opening the store page or ending the process. CropPreview builds one with the
 * application context on each pick. Any exception thrown while starting an intent ends in a "Page
 * Not Found" message.
 */
package com.quabenix.root.over;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class GoToPage {

    Context context;
    public GoToPage(Context context) {
        this.context=context;
    }


    /**
     * Ids with no matching branch do nothing. Every intent carries FLAG_ACTIVITY_NEW_TASK because
     * the stored context need not be an activity.
     */
    public void getAction(int id) {

        try{
        if (id == R.id.id_camera) {
            Intent go_main=new Intent(context, MainActivity.class);
            go_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(go_main);
        } else if (id == R.id.id_from_gallary) {
            Intent go_cropPreview=new Intent(context, CropPreview.class);
            go_cropPreview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The "gallery" flag makes CropPreview open its image chooser at once.
            go_cropPreview.putExtra("flg","gallery");
            context.startActivity(go_cropPreview);
        } else if (id == R.id.id_history) {
            Intent go_history=new Intent(context, MainHistory.class);
            go_history.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(go_history);
        } else if (id == R.id.id_list) {
            Intent go_list=new Intent(context, ListofData.class);
            go_list.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(go_list);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // ACTION_SEND with text/plain lets the user pick any app that accepts plain text.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Datafinder OCR easy scan & store bussiness card App \n #No More Typing \n #Less Data Entry \n #Get Text From image \nhttps://play.google.com/store/apps/details?id=com.quabenix.ocr");
            sendIntent.setType("text/plain");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(sendIntent);
        } else if (id == R.id.Rate_us) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.quabenix.ocr");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             context.startActivity(webIntent);
        } else if (id == R.id.logout) {
            // Ends the whole process immediately, not just the current screen.
            System.exit(0);
        }
        else if (id == R.id.show_pdf) {
            Intent go_pdf=new Intent(context, ShowPdf.class);
            go_pdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            go_pdf.putExtra("k_file","pdf");
            context.startActivity(go_pdf);
        }
        else if (id == R.id.show_text) {
            Intent go_text=new Intent(context, ShowText.class);
            go_text.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            go_text.putExtra("k_file","text");
            context.startActivity(go_text);
        }}
        catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, "Page Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
