/*
 * Starts the test backend and launches MainActivity under Robolectric, with native drawing on a
 * 360 by 640 dp xhdpi screen. Once the product list and its images have loaded, it prints every
 * visible text and writes a PNG of the window. The server is stopped in finally, so a failure
 * still frees the port for the next run.
 */
package com.melranix.app.jisuhuanqian;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as users start it here: the stand-in server, then the launcher under Robolectric;
 * prints the first screen's visible texts and saves it as target/app-screen.png.
 * Run with {@code mvn -q -B test -Dtest=AppHost} (not one of the tests: its name doesn't match).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        try {
            // setup drives the activity through create, start and resume, so
            // BaseMvpActivity.onCreate has already run initView and initData when get returns.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView row = activity.findViewById(R.id.rv_product);
            // Ready means at least one row is bound and the last bound row's phone image has a
            // drawable, which appears only after an image load posts back to the main looper. If
            // that never happens within 10 s, idleUntil simply returns and the capture goes ahead
            // with whatever is on screen.
            TestSupport.idleUntil(() -> row.getChildCount() > 0
                    && ((ImageView) row.getChildAt(row.getChildCount() - 1).findViewById(R.id.iv_phone)).getDrawable() != null);
            View screen = activity.getWindow().getDecorView();
            System.out.println("First screen:");
            printTexts(screen);
            // At w360dp-h640dp with xhdpi, 2 px per dp, the screen is 720 by 1280 px; the bitmap
            // takes the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/app-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            TestSupport.stopServer();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped, and a visible but empty TextView prints nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
