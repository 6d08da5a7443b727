/*
 * Shows a splash layout, plays a reveal animation on API 21 and up, then opens First_Activty after
 * 1500 ms and finishes itself. The delayed start is posted on a Handler, and onDestroy removes it.
 * If the splash is destroyed first, the next screen is not launched.
 */
package com.lanvelix.dhand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import effects.dhand.RevealEffects;

public class Splash extends AppCompatActivity {
    /**
     * Created during construction on the main thread, so the posted Runnable runs on the main
     * looper.
     */
    final Handler handle = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is set as the action bar but hidden for the splash screen.
        toolbar.setVisibility(View.GONE);
        CoordinatorLayout cord = findViewById(R.id.cord);

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new RevealEffects().Layout_Animations(Splash.this,cord,100,10);
        }

        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this,First_Activty.class));
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        },1500L);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed launch.
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
