/*
 * start(Intent) looks up the intent's component class by name and runs it through the full
 * activity setup. The test uses it once for the launch intent and, if the first activity started
 * another one during the splash wait, once more for that one. The screen saved afterwards is the
 * decor view of whichever activity ended up in front.
 */
package com.telsatro.mytalking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher would, lets the splash time pass, prints the
 * activity then in front and saves its screen to target/start.png. Run by `mvn test -Dtest=StartApp`,
 * not by the plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package's manifest, so the first activity is
        // whichever one the manifest marks as the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = start(launch);
        System.out.println("Started: " + front.getComponentName().getClassName());
        // The wait is read from a string resource and parsed as whole seconds; a value that is not
        // an integer makes parseInt throw NumberFormatException.
        int seconds = Integer.parseInt(context.getString(R.string.splash_screen_duration_by_seconds));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Intent next = shadowOf(front).getNextStartedActivity();
        // Null means the first activity started nothing, and then it stays in front.
        if (next != null) {
            front = start(next);
        }
        System.out.println("In front: " + front.getComponentName().getClassName());

        View screen = front.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the output stream fails if the target
        // directory does not exist.
        File picture = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + picture.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, and asSubclass throws ClassCastException if that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
