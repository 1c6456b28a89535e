/*
 * Launches one activity under Robolectric from an intent built out of system properties and lets
 * the main looper run queued work. printTexts then walks the window's view tree, and the latest
 * dialog's if it is showing, printing texts depth-first. Finally the window is measured, laid out
 * and drawn at a fixed 480 by 800 into a bitmap written as PNG.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here, as a device would: the launcher activity (through the
 * manifest's Application), or -Dactivity=CLASS with -Dextras=key=value,... (whole numbers go as int extras,
 * true/false as booleans, the rest as strings). Prints the texts on screen and saves the window as
 * target/NAME.png. Not part of the plain test run: mvn test -Dtest=StartApp [-Dactivity=...] [-Dextras=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", MainActivity.class.getName());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Only the class part of the component comes from the property; the package stays fixed
        // whatever activity is named.
        intent.setClassName("ir.daldara.montahiolamal2", name);
        String extras = System.getProperty("extras", "");
        // An empty property splits to one empty string, which the '=' check skips; splitting at
        // the first '=' lets "t=a=b" give key t and value "a=b".
        for (String pair : extras.split(",")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // A run of digits beyond int range, such as 3000000000, still matches, so parseInt
            // throws and the test ends there.
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and making its window visible
        // before it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // About two seconds of real sleep, each step followed by running all queued main-looper
        // work, lets results posted from other threads reach the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // Only the most recently created dialog is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // Measure and layout must precede draw, or the views have no size to paint.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The simple class name names the file, e.g. "a.b.MainActivity" gives
        // target/MainActivity.png.
        File png = new File("target", name.substring(name.lastIndexOf('.') + 1) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved as " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A GONE or INVISIBLE view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
