/*
 * Starts LalluSplash_MenuActivity from the given MenuFragment when clicked; nothing is finished,
 * so the current screen stays beneath it.
 */
package app.crop;

import android.content.Intent;
import android.view.View;

import com.mirivo.LalluSplash_MenuActivity;

public  class  HomeButtonListener  implements android.view.View.OnClickListener  {

    public final MenuFragment fragment;

    public HomeButtonListener(MenuFragment pFragment)
    {

        fragment = pFragment;

    }

    @Override
    public void onClick(View view)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), LalluSplash_MenuActivity.class));
    }
}
