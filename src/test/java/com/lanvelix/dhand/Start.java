package com.lanvelix.dhand;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The README's start command, with Robolectric as the host that loads the app (not part of the test run):
// mvn -q test -Dtest=Start -Dlevel=40 -Dscale=100 -Dplugged=0
// starts the launcher activity, goes on to the battery screen, hands it one ACTION_BATTERY_CHANGED,
// prints the texts the screen shows and draws it to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        First_Activty activity = Launch.firstActivity();
        Launch.broadcast(Launch.battery(Integer.getInteger("level", 40), Integer.getInteger("scale", 100),
                Integer.getInteger("plugged", 0)));
        Launch.idle(1000);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/screen.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof CircleProgress) {
            System.out.println("Circle: " + ((CircleProgress) view).getProgress() + "%");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
