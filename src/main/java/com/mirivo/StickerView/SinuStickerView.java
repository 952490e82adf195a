/*
 * Keeps stickers in a list and adds one StickerLayer child per sticker, so child order matches
 * list order and later stickers draw on top. addSticker defers placement until the view has a
 * size, and placeStickers, also run from onSizeChanged, fits and centres the pending ones. Touches
 * hit-test through each sticker's inverted matrix and drag the selection with postTranslate,
 * calling onStickerMoved after every matrix change so subclasses can mirror it.
 */
package com.mirivo.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.editor.sticker.DrawableSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers, each drawn with its own matrix by a child view of its own. While unlocked,
 * a finger's drag moves the sticker under it.
 */
public class SinuStickerView extends FrameLayout {
    /**
     * Same order as the child layers, which the top-most hit test relies on.
     */
    public List<DrawableSticker> stickers = new ArrayList<DrawableSticker>();
    // Added while the view had no size yet: fitted and centred once it has one.
    public List<DrawableSticker> unplaced = new ArrayList<DrawableSticker>();
    /**
     * Starts locked, so touches pass through until setLocked(false).
     */
    public boolean locked = true;
    public DrawableSticker selected;
    /**
     * Updated on every event, so each move translates by the step since the previous event.
     */
    public float lastX, lastY;

    public SinuStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(DrawableSticker sticker) {
        // A sticker already held gets no second layer; the call only redraws, for instance after
        // its matrix was changed from outside.
        if (stickers.contains(sticker)) {
            updateStickers();
            return;
        }
        stickers.add(sticker);
        unplaced.add(sticker);
        addView(new StickerLayer(getContext(), sticker), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no size yet the sticker waits in unplaced for onSizeChanged; otherwise it is placed
        // at once.
        if (getWidth() > 0 && getHeight() > 0)
            placeStickers();
    }

    /**
     * Scales each new sticker down to fit the view if it is bigger, and centres it.
     */
    public void placeStickers() {
        for (DrawableSticker sticker : unplaced) {
            float w = sticker.drawable.getIntrinsicWidth();
            float h = sticker.drawable.getIntrinsicHeight();
            // Never scales up: a 40x30 sticker in a 400x300 view keeps scale 1 and gets
            // translation (180,135); an 800x400 one gets min(1, 0.5, 0.75) = 0.5 and translation
            // (0,50).
            float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
            // setScale replaces the whole matrix, so any position the sticker had before placement
            // is dropped.
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
            onStickerMoved(sticker);
        }
        // Cleared after the loop, so each sticker is placed once; later size changes leave placed
        // stickers where they are.
        unplaced.clear();
        updateStickers();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would give a scale of 0 and make the stickers vanish.
        if (w > 0 && h > 0)
            placeStickers();
    }

    /**
     * Called after a sticker's matrix changes.
     */
    protected void onStickerMoved(DrawableSticker sticker) {
    }

    @Override
    public void removeAllViews() {
        // The lists and selection are emptied along with the layers, so no sticker stays listed
        // without a layer to draw it.
        stickers.clear();
        unplaced.clear();
        selected = null;
        super.removeAllViews();
    }

    public void updateStickers() {
        // Each layer draws its sticker in its own onDraw, so every child is invalidated for a
        // matrix change to show.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).invalidate();
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach views behind this one.
        if (locked)
            return false;
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = null;
            // The last sticker under the finger is the one drawn on top.
            for (DrawableSticker sticker : stickers) {
                // Maps the touch into the drawable's own coordinates: with scale 0.5 and
                // translation (100,50), a touch at (110,60) becomes (20,20), inside a 40x30
                // drawable.
                Matrix inverse = new Matrix();
                sticker.matrix.invert(inverse);
                float[] p = {x, y};
                inverse.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.drawable.getIntrinsicWidth() && p[1] <= sticker.drawable.getIntrinsicHeight())
                    selected = sticker;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
            // postTranslate applies the step after the existing scale, so a 10 px drag moves the
            // sticker 10 px on screen whatever its scale.
            selected.matrix.postTranslate(x - lastX, y - lastY);
            onStickerMoved(selected);
            updateStickers();
        }
        lastX = x;
        lastY = y;
        // False on a down that misses every sticker, so the rest of that gesture is not delivered
        // here and nothing moves.
        return selected != null;
    }

    static class StickerLayer extends View {
        public DrawableSticker sticker;

        public StickerLayer(Context context, DrawableSticker sticker) {
            super(context);
            this.sticker = sticker;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // save and restore keep the sticker's matrix from applying to anything drawn
            // afterwards.
            canvas.save();
            canvas.concat(sticker.matrix);
            // Bounds equal the intrinsic size that placeStickers and the hit test measure against.
            sticker.drawable.setBounds(0, 0, sticker.drawable.getIntrinsicWidth(), sticker.drawable.getIntrinsicHeight());
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
    }
}
