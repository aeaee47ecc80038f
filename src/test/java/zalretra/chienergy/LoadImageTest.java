/*
 * Loads generated JPEGs through main's Load Image button and checks how main sizes, places and
 * draws them. jpeg writes a picture whose halves differ in colour, optionally with an EXIF
 * orientation tag. choose answers main's chooser request with that file, or with a cancel. The
 * pixel checks then find the red half in the shown bitmaps. Native graphics mode is needed so that
 * the bitmaps hold real pixels.
 */
package zalretra.chienergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadImageTest extends AppTest {
    /** A JPEG whose left half is red and right half blue. */
    static File jpeg(int width, int height, String orientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++)
            for (int y = 0; y < height; y++)
                b.setPixel(x, y, Color.RED);
        File f = File.createTempFile("target", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG is lossy, so the colours come back only near red and blue; red() allows for
            // that.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(f.getPath());
            // The tag is written only when asked. The last case of loadImagePlacesTheChosenPicture
            // expects main to turn the picture by it.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return f;
    }

    /** Loads the picture through main's Load Image button and the chooser's answer. */
    static void choose(main m, File picture) {
        click(m._btnloadimage.getObject());
        // The Load Image click starts an activity for a result, and the test answers that request
        // as a chooser would.
        Intent request = shadowOf(m).getNextStartedActivityForResult().intent;
        // A null picture is answered as a cancel with no data.
        shadowOf(m).receiveResult(request, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    static Bitmap shown(View v) {
        return ((BitmapDrawable) v.getBackground()).getBitmap();
    }

    static boolean red(int c) {
        // Loose thresholds, because JPEG shifts exact colour values.
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    @Test
    public void instructionsShowTheirDialog() {
        main m = startMain().get();
        click(m._btninstructions.getObject());
        assertEquals("Healing Instructions", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(dialogMessage().startsWith("Click on the 'Load Image' Button to load an image"));
    }

    @Test
    public void loadImagePlacesTheChosenPicture() throws Exception {
        main m = startMain().get();
        choose(m, jpeg(400, 300, null));
        assertEquals("Success: Image loaded", dialogMessage());
        assertTrue(main._imageloaded);
        // A 400x300 picture is wider than tall, so it takes the full target width, with 0.75 of
        // that width as its height.
        assertEquals(main._targetwidth, m._imagetarget.getWidth());
        assertEquals((int) (0.75 * main._targetwidth), m._imagetarget.getHeight());
        assertEquals(main._targetleft, m._imagetarget.getLeft());
        Bitmap target = shown(m._imagetarget.getObject());
        // The test expects light grey, not picture, at the left edge column of the shown bitmap.
        assertEquals(Color.LTGRAY, target.getPixel(0, target.getHeight() / 2));
        assertTrue(red(target.getPixel(target.getWidth() / 4, target.getHeight() / 2)));
        Bitmap sample = shown(m._imagesample.getObject());
        // The sample view must stay small: under 13000 pixels in area.
        assertTrue(m._imagesample.getWidth() * m._imagesample.getHeight() < 13000);
        assertTrue(red(sample.getPixel(sample.getWidth() / 4, sample.getHeight() / 2)));

        choose(m, jpeg(300, 400, null));
        // A 300x400 picture takes the full target height, and its width is that height divided by
        // 4/3; for example, a height of 400 gives 300.
        int width = (int) (main._targetheight / (4 / 3.0));
        assertEquals(width, m._imagetarget.getWidth());
        assertEquals(main._targetheight, m._imagetarget.getHeight());
        // The narrower picture is centred in the target box by half the unused width.
        assertEquals((int) (main._targetleft + (main._targetwidth - width) / 2.0), m._imagetarget.getLeft());

        choose(m, jpeg(400, 300, "6"));
        // After turning by its tag, the 400x300 file is placed like the portrait picture.
        assertEquals(width, m._imagetarget.getWidth());
        // _imagerotated is sideways to the shown picture: its width equals the shown height.
        assertEquals(m._imagetarget.getHeight(), m._imagerotated.getWidth());
        target = shown(m._imagetarget.getObject());
        // After turning, the red left half must lie at the top.
        assertTrue("rotated: red on top", red(target.getPixel(target.getWidth() / 2, target.getHeight() / 4)));
        assertFalse(red(target.getPixel(target.getWidth() / 2, target.getHeight() * 3 / 4)));
    }

    @Test
    public void aClosedChooserOrAMissingPictureLoadsNothing() {
        main m = startMain().get();
        choose(m, null);
        assertEquals("Failure: Image not loaded", dialogMessage());
        assertFalse(main._imageloaded);
        // A file that does not exist is reported as a copy failure and loads nothing.
        choose(m, new File(m.getCacheDir(), "gone.jpg"));
        assertEquals("Failed to copy target picture to default location...", dialogMessage());
        assertFalse(main._imageloaded);
    }
}
