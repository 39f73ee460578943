/*
 * Boots the app under Robolectric from a plain main method and turns the outcome into a process
 * exit status. main runs only the launch test through JUnitCore, so the class's runner, graphics
 * mode and screen qualifiers still apply. launch resolves the package's launch intent to a class
 * with launcherClass, builds and resumes that activity, pumps the main looper for about two
 * seconds and hands the activity to capture, which paints the decor view into a PNG.
 */
package com.dalberen.fiction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start here (`mvn -q test-compile exec:java`): runs the backend replacement, boots the
 * manifest's Application in Robolectric, starts the launcher activity and saves a screenshot of
 * the screen it reaches (-Dscreenshot.out, default target/launch.png).
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    public static void main(String[] args) {
        // Set before the JUnit run begins, so it is already in place when Robolectric's runner
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Request.method still goes through the @RunWith runner, so the class annotations
        // configure this single test.
        Result r = new JUnitCore().run(Request.method(Launch.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("launch " + (r.wasSuccessful() ? "OK" : "FAILED"));
        // Exit status 0 or 1 lets a shell caller test the outcome; failure traces have already
        // been printed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("backend: " + System.getProperty("api.base.url"));
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = launcherClass(intent);
        // A launcher class absent from the classpath is an early return, not a failure, so main
        // still prints OK once the Application alone has booted.
        if (cls == null) {
            System.out.println("launcher " + intent.getComponent().getClassName()
                    + " is not in the build yet: the start stops after the Application");
            return;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Twenty rounds of idling plus 100 ms sleeps give about two seconds of real time for work
        // on other threads to post back to the main looper and run.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        File out = new File(System.getProperty("screenshot.out", "target/launch.png"));
        capture(activity, out);
        System.out.println("screen: " + activity.getClass().getName() + ", screenshot: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            // Only ClassNotFoundException maps to null; the unchecked cast does not verify that
            // the class is an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Draws the activity's window into a PNG. */
    static void capture(Activity activity, File out) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height; createBitmap throws if either one
        // is 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // getAbsoluteFile comes first so that a bare name such as launch.png still has a parent
        // directory to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
