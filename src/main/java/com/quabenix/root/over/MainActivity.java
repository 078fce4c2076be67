/*
 * Sets up the toolbar and the navigation drawer, whose item taps GoToPage handles. The camera
 * button creates an empty file in the app's files directory, shares it with the camera app through
 * a FileProvider content URI, and waits for the result. On success the file's path goes to
 * CropPreview with flg "live". The photo field carries the file from the click to
 * onActivityResult.
 */
package com.quabenix.root.over;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * The start screen: the drawer, and a button that takes a photo with the camera app and hands it
 * to CropPreview.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Matched in onActivityResult to tell the camera's answer apart from any other result.
     */
    private static final int TAKE_PHOTO_REQUEST = 2;
    File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        findViewById(R.id.xml_camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each press gets a new name, such as photo123.jpg, so an earlier photo is
                    // never overwritten. The camera app cannot reach this private folder by path,
                    // hence the content URI below.
                    photo = File.createTempFile("photo", ".jpg", getFilesDir());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // getUriForFile only works for an authority that is declared as a FileProvider,
                // with a path covering the files directory. ScanTest checks this authority.
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", photo));
                startActivityForResult(takePhoto, TAKE_PHOTO_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result for another request, starts nothing.
        if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_OK) {
            Intent go_cropPreview = new Intent(this, CropPreview.class);
            go_cropPreview.putExtra("flg", "live");
            go_cropPreview.putExtra("path", photo.getPath());
            startActivity(go_cropPreview);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tap makes a new GoToPage on the application context and lets it act on the item's
        // id. ScanTest shows where each item leads.
        GoToPage gp = new GoToPage(getApplicationContext());
        gp.getAction(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
