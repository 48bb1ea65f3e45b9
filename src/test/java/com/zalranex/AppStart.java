/*
 * Drives a full app start under Robolectric against the local back end, with the device at a fixed
 * position. It waits until no visible image still shows a placeholder, then draws the whole window
 * into a PNG and prints the top activity's class and on-screen texts. The qualifiers fix the
 * screen at 360 by 640 dp, which is 720 by 1280 pixels at xhdpi's factor of 2.
 */
package com.zalranex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host does it: the stand-in back end, the manifest's launcher activity under Robolectric
 * pointed at it, the main looper run until MainActivity has loaded its lists and their images; then a PNG of the
 * screen (target/start.png) and the activity's name and texts on screen. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws IOException {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
        Activity main = TestBackend.startApp();
        View screen = main.getWindow().getDecorView();
        // startApp only waits for a list with items, and images keep arriving after that, so the
        // looper keeps running until the placeholders are gone.
        TestBackend.runUntil(() -> !loading(screen));
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw, so the window must have been measured by the start.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + main.getClass().getName());
        for (String text : TestBackend.texts(screen)) System.out.println("text: " + text);
    }

    /** Whether a shown image still has Glide's placeholder (the black colour or the spinning ring). */
    private static boolean loading(View view) {
        // Hidden views and their subtrees count as loaded, so placeholders in invisible views
        // never hold up the wait.
        if (!view.isShown()) return false;
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // The check is by drawable type only: any ColorDrawable or DrawableWrapper counts as
            // still loading, whatever it shows.
            return image instanceof ColorDrawable || image instanceof DrawableWrapper;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (loading(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }
}
