/*
 * Binds a list of AndroidVersion records to raw_layout rows, showing each row's id and date and
 * its text cut to 25 characters. Each row's checkbox mirrors the shared aryList.ids collection:
 * checking adds the row id and raises the static cntrchk count, and unchecking reverses both.
 * Tapping a row opens Market with the row's full text.
 */
package com.quabenix.root.over;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private ArrayList<AndroidVersion> android_versions;
    private Context context;
    /**
     * Count of boxes the user has checked, kept statically across adapter instances; nothing here
     * resets it.
     */
    public static int cntrchk=0;

    public DataAdapter(Context context, ArrayList<AndroidVersion> android_versions) {
        this.context = context;
        this.android_versions = android_versions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.tv_id.setText(Integer.toString(android_versions.get(i).getAndroid_id()));
        // The checkbox text holds the id, which the click handler parses back into an int.
        viewHolder.chk.setText(Integer.toString(android_versions.get(i).getAndroid_id()));
        // Checked state is read from aryList.ids on every bind, so a recycled row does not keep
        // the previous row's tick.
        viewHolder.chk.setChecked(aryList.ids.contains(android_versions.get(i).getAndroid_id()));
        viewHolder.tv_date.setText(android_versions.get(i).getAndroid_version_date());
        viewHolder.tv_data_extra.setText(android_versions.get(i).getAndroid_version_name());
        // A 30-character text shows its first 25 characters plus "...", while one of exactly 25
        // shows whole; tv_data_extra always keeps the full text for the row click.
        if (android_versions.get(i).getAndroid_version_name().length() <= 25) {
            viewHolder.tv_android.setText(android_versions.get(i).getAndroid_version_name());

        } else
            viewHolder.tv_android.setText(android_versions.get(i).getAndroid_version_name().substring(0, 25) + "...");

    }

    @Override
    public int getItemCount() {
        return android_versions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_id;
        ImageView img_android;
        TextView tv_date,tv_data_extra;
        TextView tv_android;
        CheckBox chk;
        public ViewHolder(View view) {
            super(view);
            tv_id = view.findViewById(R.id.tv_id);
            tv_date = view.findViewById(R.id.tv_date);
            tv_android = view.findViewById(R.id.tv_android);
            chk = view.findViewById(R.id.chkbx);
            tv_data_extra = view.findViewById(R.id.tv_data_extra);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,Market.class);
                    // The adapter's context may not be an activity, and starting an activity from
                    // such a context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flg", "from_history");
                    intent.putExtra("txt_pure_from_history", tv_data_extra.getText());
                    context.startActivity(intent);
                }
            });

            chk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(chk.isChecked()){
                       cntrchk++;
                       aryList.ids.add(Integer.parseInt(chk.getText().toString()));
                      }
                  else{
                       cntrchk--;
                       // Integer.valueOf makes this a removal by value; a plain int on a List
                       // would be read as an index.
                       aryList.ids.remove(Integer.valueOf(chk.getText().toString()));
                   }
                }
            });

        }
    }
}
