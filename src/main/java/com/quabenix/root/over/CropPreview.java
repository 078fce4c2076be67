/*
 * Shows an image in a crop view, turns it in 30-degree steps, and runs text recognition on the
 * cropped area when the crop button is pressed. The image comes either from a gallery chooser,
 * whose result lands in onActivityResult, or from a file path passed by the launching intent.
 * glob_bitmap keeps the unrotated image and the static angle holds the current turn, so each
 * rotation is redrawn from the source. Recognized text goes to Market along with the image path,
 * while empty text or a recognition error returns to MainActivity. Drawer menu picks are handed to
 * GoToPage.
 */
package com.quabenix.root.over;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Date;

public class CropPreview extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Context context;
    private Uri mCropImageUri;
    private CropImageView mCropImageView;
    Uri uri;
    String imgPath;
    /**
     * Request code sent with the chooser and checked in onActivityResult, so other results are not
     * taken as a picked image.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Unrotated source image; rotations always start from it rather than from the shown bitmap,
     * and while it is null both rotate buttons return at once.
     */
    Bitmap glob_bitmap;
    /**
     * These are static, so they outlive this activity and are shared by every instance;
     * bitmapTOtext replaces sb on each run and frame on each operational run.
     */
    static Frame frame;
    static StringBuilder sb;
    ImageView rotate_preview, rotate_right;
    static int b_hieght,b_width;
    Button crop_bt;
    Date d;
    Drawable drawable;
    /**
     * Shared by both rotate buttons, so left and right taps move the same value, and the reset
     * checks keep it between -360 and 360. Being static, it carries over to the next instance of
     * this screen.
     */
    static float angle=0;private ProgressDialog pDialog;
    /**
     * Returns a new filtered bitmap turned by the given degrees; createBitmap sizes the result to
     * the rotated bounds, so a 100x50 image turned 90 degrees comes back 50x100.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_preview);


        /************    ROTATE PREVIEW   *********************/
        rotate_preview = findViewById(R.id.xml_rotate_preview);
        rotate_preview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix matrix = new Matrix();
                Bitmap rotated_bp=null;
                // From 0, taps give 30, 60 … 360; the tap after 360 resets to 0 and gives 30.
                if (glob_bitmap==null)
                    return;
                if (angle==360)
                    angle =0;
                angle+=30;
                matrix.postRotate(angle);
                rotated_bp = Bitmap.createBitmap(glob_bitmap, 0, 0, glob_bitmap.getWidth(),glob_bitmap.getHeight(), matrix, true);
                // Only the crop view's image changes and glob_bitmap stays as it was, so the crop
                // is later taken from the rotated image on screen.
                mCropImageView.setImageBitmap(rotated_bp);
            }
        });

        /************    ROTATE RIGHT    *********************/
        rotate_right = findViewById(R.id.xml_rotate_preview_right);
        // Mirror of the left button: from 0, taps give -30, -60 … -360, and the tap after -360
        // resets to 0 and gives -30. After three left taps (90), one right tap gives 60.
        rotate_right.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix matrix = new Matrix();
                Bitmap rotated_bp=null;
                if (glob_bitmap==null)
                    return;
                if (angle==-360)
                    angle =0;
                angle-=30;
                matrix.postRotate(angle);
                rotated_bp = Bitmap.createBitmap(glob_bitmap, 0, 0, glob_bitmap.getWidth(),glob_bitmap.getHeight(), matrix, true);
                mCropImageView.setImageBitmap(rotated_bp);
            }
        });
        pDialog = new ProgressDialog(this);
        // Not cancelable, so back or an outside touch cannot close it while a crop is processed;
        // only hideDialog does.
        pDialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        setTitle("Image Cropper");

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        final  View rain=findViewById(R.id.bar);
        Animation an= AnimationUtils.loadAnimation(this,R.anim.animation1);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rain.setVisibility(View.VISIBLE);
                rain.startAnimation(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rain.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mCropImageView = findViewById(R.id.CropImageView);
        String Image_From=getIntent().getStringExtra("flg");
        context=getApplicationContext();
        // "gallery" opens the chooser, and the image arrives later in onActivityResult; "live"
        // decodes the file named by the "path" extra at once; any other value leaves the crop view
        // without an image.
        if(Image_From.equals("gallery")){
            pickImageFromGallry();
        }
        else if(Image_From.equals("live")){
            imgPath=getIntent().getStringExtra("path");
            // The file scheme lets the content resolver open the path as a local file.
            uri= Uri.parse("file://"+imgPath);


            try {
                // Opened read-only and closed right after decoding. A missing file raises an
                // IOException, which shows "Image Not Found" and leaves glob_bitmap null.
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                glob_bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                mCropImageView.setImageBitmap(glob_bitmap);
                mCropImageView.setVisibility(View.VISIBLE);

                // Runs after the current layout pass; switching the view to gone and back requests
                // a new layout, so the newly set bitmap is measured and shown.
                mCropImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCropImageView.setVisibility(View.GONE);
                        mCropImageView.setVisibility(View.VISIBLE);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
            }
        }

        try{
            crop_bt=findViewById(R.id.xml_crop_button);
            crop_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog.setMessage("Processing ...");
                    showDialog();
                 //get cropped_bitmap
                    String pure_text="";
                    // getCroppedImage returns the area inside the crop window of the image
                    // currently shown, including any rotation applied.
                    Bitmap cropped_bitmap=mCropImageView.getCroppedImage();

                                      try{
                                              // Any exception here sends the user back to
                                              // MainActivity with a message, and the return skips
                                              // the checks below.
                                              pure_text = bitmapTOtext(cropped_bitmap);
                                              }
                                        catch (Exception e) {


                        Toast.makeText(getApplicationContext(), "Text Not Found", Toast.LENGTH_SHORT).show();
                        Intent sendtext = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(sendtext);
                        hideDialog();
                        finish();
                        return;
                                     }

                    // Empty text means nothing was recognized or the recognizer was not
                    // operational, and both cases go back to MainActivity.
                    if(pure_text.equals(null) || pure_text == null || pure_text.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(), "Text Not Found", Toast.LENGTH_SHORT).show();
                        Intent sendtext = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(sendtext);
                        hideDialog();
                        finish();
                    }



                    else{


                        // imgPath is set only on the "live" path, so for a gallery image the
                        // "pathImg" extra is null. In each branch the next screen starts before
                        // finish closes this one.
                        Intent sendtext = new Intent(getApplicationContext(), Market.class);
                        sendtext.putExtra("pure_text_data", pure_text);
                        sendtext.putExtra("pathImg", imgPath);
                        startActivity(sendtext);
                        hideDialog();
                        finish();


                    }
                }
            });
        }catch (Exception ex){

        }

    }

    /**
     * Asks for any image type through ACTION_GET_CONTENT wrapped in a chooser; the pick comes back
     * to onActivityResult under PICK_IMAGE_REQUEST.
     */
    public void pickImageFromGallry() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * ActivityResult to pick image form gallary
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty result or another request code all fall to onBackPressed,
        // which leaves the screen.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // If this throws, glob_bitmap keeps its previous value, which is null on the first
                // pick, and that value is still shown with a message.
                glob_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
            }
            mCropImageView.setImageBitmap(glob_bitmap);
        }
        else {
            onBackPressed();
        }

    }

    /**
     * Builds a new recognizer on each call and joins the value of each detected block with a
     * trailing newline, in the SparseArray's key order. For example, blocks "ABC" and "123" give
     * "ABC\n123\n".
     */
    private String bitmapTOtext(Bitmap temp_bitmap)
    {
        //creating a new instance of text recoginzer
        TextRecognizer textrecognizer=new TextRecognizer.Builder(getApplicationContext()).build();
        //checking requirment status
        if(textrecognizer.isOperational())
        {
            Log.i("Text recoginzation ","is oprational");
            frame=new Frame.Builder().setBitmap(temp_bitmap).build();
            //detect text blocks in the cropped image
            SparseArray<TextBlock> items=textrecognizer.detect(frame);
            sb=new StringBuilder();
            //read text
            for(int i1=0;i1<items.size();i1++){
                TextBlock textbox=items.valueAt(i1);
                sb.append(textbox.getValue());
                sb.append("\n");

            }


        }
        else{
            Log.i("Text recoginzation ","is not oprational");
            sb=new StringBuilder();
        }
        // When the recognizer is not operational, sb is empty, so no text is found.
        textrecognizer.release();
        return sb.toString();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // GoToPage gets the application context, which is why it starts each screen as a new task.
        // The drawer is then closed, and returning true marks the item as handled.
        GoToPage gp=new GoToPage(getApplicationContext());
        gp.getAction(id);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
