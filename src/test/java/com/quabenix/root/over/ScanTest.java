/*
 * Drives the app the way a user would: launching it and following each drawer item, taking a
 * camera photo, picking from the gallery, turning the preview, and cropping it to read text. Test
 * pictures are drawn into bitmaps and saved as PNGs. Each started activity is read back from the
 * application's shadow with next.
 */
package com.quabenix.root.over;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    private Intent next() {
        // Each call takes the next started activity off the queue, so calls must follow the starts
        // in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainActivityWhoseDrawerGoesWhereGoToPageSends() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quabenix.root.over");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Data Finder OCR", main.getSupportActionBar().getTitle());
        // Of the nine items, eight are tried below.
        assertEquals(9, menu.size());

        // Ids and expected screens pair by index. The camera item leads back to MainActivity, and
        // the gallery item leads to CropPreview.
        int[] ids = {R.id.id_camera, R.id.id_from_gallary, R.id.id_history, R.id.id_list, R.id.show_pdf, R.id.show_text};
        Class<?>[] pages = {MainActivity.class, CropPreview.class, MainHistory.class, ListofData.class, ShowPdf.class, ShowText.class};
        for (int i = 0; i < ids.length; i++) {
            menu.performIdentifierAction(ids[i], 0);
            assertEquals(pages[i].getName(), next().getComponent().getClassName());
        }
        menu.performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_SEND, next().getAction());
        menu.performIdentifierAction(R.id.Rate_us, 0);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quabenix.ocr"), next().getData());
    }

    @Test
    public void cameraPhotoGoesToCropPreview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xml_camera_button).performClick();
        // The camera is started for a result, so it is taken from the activity's shadow, not the
        // application's.
        Intent take = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        Uri output = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quabenix.root.over.provider", output.getAuthority());

        // Feeding the result back runs onActivityResult with the same request, which must forward
        // to CropPreview.
        shadowOf(main).receiveResult(take, Activity.RESULT_OK, null);
        Intent crop = next();
        assertEquals(CropPreview.class.getName(), crop.getComponent().getClassName());
        assertEquals("live", crop.getStringExtra("flg"));
        // The path lies in the files directory and has the name the camera's URI ends with, so
        // both point at one file.
        File photo = new File(crop.getStringExtra("path"));
        assertEquals(main.getFilesDir(), photo.getParentFile());
        assertTrue(output.getPath().endsWith(photo.getName()));
    }

    @Test
    public void galleryPickShowsTheImageAndACancelledPickLeaves() {
        Intent gallery = new Intent().putExtra("flg", "gallery");
        CropPreview picked = Robolectric.buildActivity(CropPreview.class, gallery).setup().get();
        Intent chooser = shadowOf(picked).getNextStartedActivityForResult().intent;
        // CropPreview wraps its content request in a chooser; the real request is the chooser's
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(picked).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        assertTrue(((CropImageView) picked.findViewById(R.id.CropImageView)).getCroppedImage() != null);

        CropPreview cancelled = Robolectric.buildActivity(CropPreview.class, gallery).setup().get();
        shadowOf(cancelled).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    /**
     * Black text at size 48 on a white 400 by 100 picture, with the baseline at y 65. The red
     * top-left pixel marks where that corner ends up after turning. The PNG opens CropPreview with
     * flg "live", as a camera photo would.
     */
    private CropPreview live(String text) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(48);
        new Canvas(picture).drawText(text, 10, 65, paint);
        picture.setPixel(0, 0, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent().putExtra("flg", "live").putExtra("path", file.getPath());
        return Robolectric.buildActivity(CropPreview.class, intent).setup().get();
    }

    @Test
    public void rotateButtonsTurnThePreviewIn30DegreeSteps() throws Exception {
        // angle is static and may keep a value from an earlier test.
        CropPreview.angle = 0;
        CropPreview crop = live("");
        CropImageView view = crop.findViewById(R.id.CropImageView);
        // Three presses give the quarter turn checked below, 30 degrees each, so 400 by 100
        // becomes 100 by 400.
        for (int i = 0; i < 3; i++)
            crop.findViewById(R.id.xml_rotate_preview).performClick();
        Bitmap turned = view.getCroppedImage();
        assertEquals(100, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // a clockwise quarter turn takes the top left corner to the top right
        assertEquals(Color.RED, turned.getPixel(99, 0));

        // angle reads 60 after this press, 30 less than after the three above. Two more presses
        // bring the width back to 400.
        crop.findViewById(R.id.xml_rotate_preview_right).performClick();
        assertEquals(60f, CropPreview.angle, 0);
        for (int i = 0; i < 2; i++)
            crop.findViewById(R.id.xml_rotate_preview_right).performClick();
        assertEquals(400, view.getCroppedImage().getWidth());
    }

    @Test
    public void cropReadsTheTextIntoMarket() throws Exception {
        CropPreview crop = live("HELLO WORLD");
        crop.findViewById(R.id.xml_crop_button).performClick();
        Intent market = next();
        assertEquals(Market.class.getName(), market.getComponent().getClassName());
        // Trimmed, because the read text may carry line breaks or spaces around it.
        assertEquals("HELLO WORLD", market.getStringExtra("pure_text_data").trim());
        // Market stores this path with the new row.
        assertEquals(crop.imgPath, market.getStringExtra("pathImg"));
    }

    @Test
    public void aPictureWithoutTextGoesBackToMainActivity() throws Exception {
        // A blank picture yields no text: a toast, and a return to MainActivity with nothing sent
        // to Market first.
        live("").findViewById(R.id.xml_crop_button).performClick();
        assertEquals("Text Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
