// Stand-in for the support library's DialogFragment under its short name a.b.f.a.f.
package a.b.f.a;

import android.app.Dialog;
import android.os.Bundle;

public class f extends j {
    public int Z;
    public Dialog dialog;

    public Dialog h(Bundle savedInstanceState) {
        return new Dialog(e(), Z);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = h(savedInstanceState);
        if (getView() != null) dialog.setContentView(getView());
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
        dialog = null;
    }
}
