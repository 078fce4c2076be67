/*
 * Plain holder for one history record, with getters and setters and no logic.
 * DatabaseHelper.getActualData fills the id, name, date and image fields from each table row, and
 * DataAdapter reads the id, name and date to draw a list row.
 */
package com.quabenix.root.over;

public class AndroidVersion {

    /**
     * The name field carries the full stored text; DataAdapter shortens it for display and passes
     * it whole when a row is opened.
     */
    private String android_version_name, android_image_url,android_version_date,android_weburl,android_Email,android_number;
    /**
     * Primary key of the history row; DataAdapter uses it as the checkbox label and stores it in
     * aryList.ids.
     */
    private int android_id;

    public String getAndroid_weburl() {
        return android_weburl;
    }

    public void setAndroid_weburl(String android_weburl) {
        this.android_weburl = android_weburl;
    }

    public String getAndroid_Email() {
        return android_Email;
    }

    public void setAndroid_Email(String android_Email) {
        this.android_Email = android_Email;
    }

    public String getAndroid_number() {
        return android_number;
    }

    public void setAndroid_number(String android_number) {
        this.android_number = android_number;
    }

    public void setAndroid_version_date(String android_version_date) {
        this.android_version_date = android_version_date;
    }

    public String getAndroid_version_date() {
        return android_version_date;
    }
    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public String getAndroid_image_url() {
        return android_image_url;
    }

    public void setAndroid_image_url(String android_image_url) {
        this.android_image_url = android_image_url;
    }

    public int getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(int android_id) {
        this.android_id = android_id;
    }
}
