/*
 * Manages the local SQLite database that holds one table of OCR history. addEntry inserts whole
 * rows. getActualData reads them back as AndroidVersion objects, and getActualColumns reads one
 * column as a list of strings. Rows are removed by a list of ids or all at once. Each method opens
 * the database through the SQLiteOpenHelper getters, which run onCreate to build the table on
 * first use.
 */
package com.quabenix.root.over;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DataFinderOcr";
    private static final int DATABASE_VERSION = 1;
    //TABLE NAME
    private static final String DB_TABLE = "tbl_history";


    DatabaseHelper dh1;
    Context context;

    DbBitmapUtility db_utility;
    List<String> lis1=new ArrayList<String>();
    List<String> lis2=new ArrayList<String>();

    //KEYS
    private static final String KEY_ID = "image_ID";
    private static final String KEY_NAME = "image_name";
    private static final String KEY_DATE = "DATE";
    private static final String KEY_IMAGE= "image_data";
    private static final String KEY_Gmail= "gmails";
    private static final String KEY_Number= "numbers";
    private static final String KEY_Urls= "urls";

    /**
     * Column order matters: getActualData reads by position, with 0 to 3 being id, name, date and
     * image. The id is generated by AUTOINCREMENT, so addEntry never sets it.
     */
    private static final String CREATE_TABLE_IMAGE =
            "CREATE TABLE " + DB_TABLE  +"("+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME
                    + " TEXT," + KEY_DATE + " TEXT," + KEY_IMAGE
                    + " TEXT," + KEY_Gmail + " TEXT," + KEY_Number
                    + " TEXT," + KEY_Urls + " TEXT" + ");";



    public DatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_IMAGE);

    }

    /**
     * Runs when DATABASE_VERSION grows; it drops the table with all its history and rebuilds it
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " +DB_TABLE);

        // Create tables again
        onCreate(db);
    }


    /**
     * Each call adds one row, and a null argument is stored as NULL.
     */
    public void addEntry(String NAME, String DATE,String IMAGE,String gmails,String numbers,String urls)
            throws SQLiteException {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(KEY_NAME, NAME);
        cv.put(KEY_DATE, DATE);
        cv.put(KEY_IMAGE, IMAGE);


        cv.put(KEY_Gmail, gmails);
        cv.put(KEY_Number, numbers);
        cv.put(KEY_Urls, urls);
        database.insert(DB_TABLE,null,cv);
    }

    //Delete history SQLITE
    public void DeleteHistory(String[] lst) throws SQLiteException {
        SQLiteDatabase database = this.getWritableDatabase();

        // one bound placeholder per id
        String str="?";
        int i;
        // For three ids the loop adds two more placeholders, giving "?,?,?", and the ids are bound
        // as arguments rather than pasted into the SQL.
        for( i=1;i<lst.length;i++)
            str+=",?";

                database.delete(DB_TABLE, KEY_ID + " in (" + str + ") ", lst);

    }

    //Delete history SQLITE
    public void DeleteAllHistory() throws SQLiteException {
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause deletes every row; AUTOINCREMENT ids are not reused afterwards, so
        // new rows continue from the old highest id.
        database.delete(DB_TABLE, null , null);

    }

    /**
     * Reads every row with no ORDER BY. gmails, numbers and urls are not read, so those fields of
     * each result stay null.
     */
    public ArrayList<AndroidVersion> getActualData(){
        ArrayList<AndroidVersion> android_version  = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + DB_TABLE ;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()){
            int id        = cursor.getInt(0);
            String  name    = cursor.getString(1);
            String  date    = cursor.getString(2);
            String  image   = cursor.getString(3);

            AndroidVersion androidVersion = new AndroidVersion();

            androidVersion.setAndroid_id(id);
            androidVersion.setAndroid_version_name(name);
            androidVersion.setAndroid_version_date(date);
            androidVersion.setAndroid_image_url(image);

            android_version.add(androidVersion);
        }
        cursor.close();
        return android_version;
    }

    /**
     * ColumnName is placed straight into the SQL, so it must be one of the table's column names.
     * Rows whose value is 'NA' or 'f' are skipped, and so are NULL values, because a comparison
     * with NULL is never true in SQL.
     */
    public ArrayList getActualColumns(String ColumnName){
        ArrayList values = new ArrayList();
        String selectQuery = "SELECT "+ColumnName+" FROM " + DB_TABLE  +" where "+ColumnName +" !='NA' and "+ColumnName +" != 'f'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()){
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }


    /**
     * Closes the helper's open database when the object is garbage-collected.
     */
    @Override
    protected void finalize() throws Throwable {
        this.close();
        super.finalize();
    }



}
