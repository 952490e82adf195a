/*
 * An ImageView with no behaviour of its own beyond the constructor the layout inflater calls with
 * XML attributes.
 */
package com.mirivo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's floating button, which opens and closes the radial menu.
 */
public class CermAnimationButton1 extends ImageView {
    public CermAnimationButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
