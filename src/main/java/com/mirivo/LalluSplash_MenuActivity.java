/*
 * Inflates activity_splash and, through StartClickListener, opens LalluMainActivity1 with an
 * explicit intent each time btn_start is tapped; the activity never finishes itself.
 */
package com.mirivo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * The launcher: its start button opens the editor.
 */
public class LalluSplash_MenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new StartClickListener());
    }

    /**
     * Inner rather than static so it can pass the enclosing activity as the Intent's context.
     */
    class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(LalluSplash_MenuActivity.this, LalluMainActivity1.class));
        }
    }
}
