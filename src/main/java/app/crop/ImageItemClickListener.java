/*
 * Opens an ImageFragment for the tapped item, putting the item's position into the argument
 * "value" and replacing whatever is in R.id.container of the MenuFragment's activity. The
 * transaction goes on the back stack as Fragment1, so back returns to the previous screen.
 */
package app.crop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import car.racing.cars.photoframes.photoeditor.R;

public class ImageItemClickListener  implements android.widget.AdapterView.OnItemClickListener {

    public final MenuFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long id)
    {
        Fragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt("value", i);
        imageFragment.setArguments(args);
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, imageFragment, null);
        ft.addToBackStack("Fragment1");
        ft.commit();
    }

    public ImageItemClickListener(MenuFragment pFragment)
    {

        super();
        fragment = pFragment;
    }

}
