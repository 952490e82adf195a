package app.crop;

import a.b.f.a.C;
import a.b.f.a.j;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * Replaces the list with an ImageFragment for the tapped item and keeps this step on the back
 * stack.
 */
public class ImageItemClickListener  implements android.widget.AdapterView.OnItemClickListener {

    public final MenuFragment MenuFragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long id)
    {
        j f_cgl = new ImageFragment();
        Bundle args = new Bundle();
        // The adapter's zero-based position is stored under "value".
        args.putInt("value", i);
        f_cgl.g(args);
        C ft = MenuFragment.e().d().a();
        a.b.f.a.c_2 transaction = (a.b.f.a.c_2) ft;
        transaction.a(R.id.container, f_cgl, null, 2);
        // add the transaction to the back stack under "Fragment1"
        if (!transaction.j) {
            // Thrown when the transaction does not allow back-stack entries, before any back-stack
            // fields are set.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.i = true;
        transaction.k = "Fragment1";
        ft.a();
    }

    public ImageItemClickListener(MenuFragment pFragment)
    {

        super();
        MenuFragment = pFragment;
    }

}
