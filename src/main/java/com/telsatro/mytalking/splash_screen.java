/*
 * Shows the splash layout full screen for a number of seconds read from a string resource, then
 * opens the guide list and finishes itself. A CountDownTimer holds the delay; its tick callback
 * does nothing, so only onFinish matters, and onDestroy cancels the timer.
 */
package com.telsatro.mytalking;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class splash_screen extends AppCompatActivity {
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The resource is parsed as whole seconds, so "3" gives 3000 ms; the one-second tick
        // interval has no effect because onTick is empty.
        this.timer = new CountDownTimer(Integer.parseInt(getResources().getString(R.string.splash_screen_duration_by_seconds)) * 1000, 1000L) {
            @Override
            public void onFinish() {
                splash_screen.this.startActivity(new Intent(splash_screen.this.getBaseContext(), all_guides.class));
                // Finishing takes the splash off the back stack, so pressing back in the guide
                // list doesn't return to it.
                splash_screen.this.finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        this.timer.start();
    }

    @Override
    protected void onDestroy() {
        // A splash left before the countdown ends opens no guide list.
        this.timer.cancel();
        super.onDestroy();
    }
}
