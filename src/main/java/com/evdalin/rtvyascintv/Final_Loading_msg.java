package com.evdalin.rtvyascintv;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Final_Loading_msg extends AppCompatActivity {
    String[] msges = {"SOON IT STORE", "INCORRECT SOURCE", "UNAVAILABLE", "RETRY ERROR FAILED"};
    TextView final_msg;
    DonutProgress donutProgress;
    Timer timer;
    int x = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final__loading_msg);
        donutProgress = findViewById(R.id.donut_progress);
        final_msg = findViewById(R.id.final_msg);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet set =
                                (AnimatorSet) AnimatorInflater.loadAnimator(Final_Loading_msg.this, R.animator.progress_anim);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.setTarget(donutProgress);
                        set.start();
                    }
                });
            }
        }, 0, 2000);

        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                timer.cancel();
                Random random = new Random();
                final_msg.setText(msges[random.nextInt(msges.length)]);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Final_Loading_msg.this, yacin_activity.class));
    }
}
