package effects.dhand;

import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

public class RevealEffects {

    // Reveals the view in a growing circle from the point (width / x, height / y).
    // Posted, so that it starts once the view is attached and laid out.
    public void Layout_Animations(Activity activity, final View view, final int x, final int y) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!view.isAttachedToWindow()) {
                    return;
                }
                int w = view.getWidth();
                int h = view.getHeight();
                ViewAnimationUtils.createCircularReveal(view, w / x, h / y, 0, (float) Math.hypot(w, h))
                        .setDuration(1000).start();
            }
        });
    }
}
