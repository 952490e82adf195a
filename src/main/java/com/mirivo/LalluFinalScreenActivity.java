/*
 * onCreate inflates activity_final, then adds a new MenuFragment under R.id.container in a single
 * committed transaction; the activity keeps no other state.
 */
package com.mirivo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import app.crop.MenuFragment;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * The saved photos screen: MenuFragment's grid in R.id.container.
 */
public class LalluFinalScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_final);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, new MenuFragment(), null);
        // commit schedules the add, so the fragment's view does not exist yet when onCreate
        // returns.
        transaction.commit();
    }
}
