package com.mirivo;

import a.b.g.a.m;

import android.os.Bundle;

import app.crop.MenuFragment;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * The saved photos screen: MenuFragment's grid in R.id.container.
 */
public class LalluFinalScreenActivity extends m {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_final);
        a.b.f.a.c_2 transaction = (a.b.f.a.c_2) d().a();
        transaction.a(R.id.container, new MenuFragment(), null, 1);
        transaction.a();
    }
}
