/*
 * Launches the app in Robolectric on a 360×640 dp xhdpi screen and draws the window of the
 * activity shown into a bitmap. It saves that bitmap as a PNG and prints the view tree, one view
 * per line.
 */
package com.pelmebex.parknine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command, not a test (surefire's default names leave it out):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the app from its launcher, then saves the screen shown to target/start-screen.png and prints its views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @Test
    public void start() throws Exception {
        // The bitmap is sized from the decor view, so the window must be laid out when launch
        // returns.
        Activity shown = AppStart.launch();
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + shown.getClass().getName() + ", saved to " + png.getAbsolutePath());
        print(root, "");
    }

    private static void print(View v, String indent) {
        // Only positive ids are looked up by name; views without one get no id part.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Each line shows class, id and quoted text, with " (hidden)" for any view not VISIBLE,
        // whether gone or invisible.
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            // Children are indented two spaces deeper than their parent.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
