/*
 * Provides a modal spinner that the user cannot close; CropFragment adds it under the tag
 * ProgressDialog and removes it by that tag. onCreateDialog builds a dialog that ignores outside
 * touches and, through DialogKeyListener, the back and search keys, while onCreateView supplies
 * the progress bar layout tinted with colorAccent.
 */
package app.crop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import car.racing.cars.photoframes.photoeditor.R;

public class ProgressDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // No title bar; this must be requested before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The background is transparent, so only the spinner is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so only the code that added the fragment can remove it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup parent, Bundle savedInstanceState) {
        View rootView =  lif.inflate(R.layout.fragment_progress_dialog,null, false);

        ProgressBar progress = rootView.findViewById(R.id.progress);

        // SRC_IN keeps the spinner's shape and replaces its color with colorAccent.
        progress.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return rootView;
    }


    class DialogKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes back and search, so neither can close the dialog.
            return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH);
        }
    }
}
