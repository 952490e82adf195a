package app.crop;

import a.b.f.a.j;

import android.content.Intent;
import android.view.View;

import com.mirivo.LalluSplash_MenuActivity;

/**
 * Hands the fragment an Intent for LalluSplash_MenuActivity, with the fragment's host as context.
 */
public  class  HomeButtonListener  implements android.view.View.OnClickListener  {

    public final MenuFragment fragment;

    public HomeButtonListener(MenuFragment pFragment)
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
