package app.crop;

import a.b.f.a.j;

import android.content.Intent;
import android.view.View;

import com.mirivo.LalluSplash_MenuActivity;

/**
 * Same behaviour as HomeButtonListener: an Intent for LalluSplash_MenuActivity is handed to the
 * fragment.
 */
public class SplashButtonListener implements android.view.View.OnClickListener {

    public final MenuFragment fragment;

    public SplashButtonListener(MenuFragment pFragment)
    {
        fragment = pFragment;

    }


    @Override
    public void onClick(View view)
    {

        j fragment1 = fragment;
        fragment1.a(new Intent(fragment1.e(), LalluSplash_MenuActivity.class));
    }


}
