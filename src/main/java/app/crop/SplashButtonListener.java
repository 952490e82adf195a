/*
 * Starts LalluSplash_MenuActivity from the given MenuFragment when clicked, just as
 * HomeButtonListener does; the current screen is not finished.
 */
package app.crop;

import android.content.Intent;
import android.view.View;

import com.mirivo.LalluSplash_MenuActivity;

public class SplashButtonListener implements android.view.View.OnClickListener {

    public final MenuFragment fragment;

    public SplashButtonListener(MenuFragment pFragment)
    {
        fragment = pFragment;

    }


    @Override
    public void onClick(View view)
    {

        fragment.startActivity(new Intent(fragment.getActivity(), LalluSplash_MenuActivity.class));
    }


}
