/*
 * Holds the shared drawing parameters from which StorageItem drawables are built. The copy
 * constructor duplicates a state, and newDrawable hands this state to a new StorageItem.
 */
package app.support;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import drawable.DrawableHelper;

public class TintedDrawableState extends Drawable.ConstantState {

    public SizeValue source;
    public DrawableHelper helper;
    public float size;
    /**
     * Scales start at 1 and alpha at 255, the opaque end of its 0 to 255 range, so a fresh state
     * draws unscaled and opaque.
     */
    public float scale = 1.0F;
    public float scaleY = 1.0F;
    public int alpha = 255;
    public float elevation;
    public float radius;
    public float padding;

    public ColorStateList tint = null;
    public ColorStateList backgroundTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList rippleTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect bounds = null;

    public int insetRight;
    public int insetLeft;
    public int insetTop;
    public int insetBottom;

    public boolean mutated = false;

    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 marks the state as depending on no configuration change.
        return 0;
    }

    public TintedDrawableState(SizeValue source) {
        this.source = source;
        this.helper = null;
    }

    public TintedDrawableState(TintedDrawableState state) {
        // Copies every field; ColorStateList, helper and source references stay shared with the
        // original.
        this.source = state.source;
        this.helper = state.helper;
        this.size = state.size;
        this.tint = state.tint;
        this.backgroundTint = state.backgroundTint;
        this.tintMode = state.tintMode;
        this.rippleTint = state.rippleTint;
        this.alpha = state.alpha;
        this.scale = state.scale;
        this.insetRight = state.insetRight;
        this.insetLeft = state.insetLeft;
        this.mutated = state.mutated;
        this.scaleY = state.scaleY;
        this.elevation = state.elevation;
        this.radius = state.radius;
        this.padding = state.padding;
        this.insetTop = state.insetTop;
        this.insetBottom = state.insetBottom;
        this.strokeTint = state.strokeTint;
        this.paintStyle = state.paintStyle;

        if (state.bounds != null) {
            // Only bounds gets its own Rect, so changing a copy's bounds leaves the original
            // untouched.
            this.bounds = new Rect(state.bounds);
        }
    }

    @Override
    public Drawable newDrawable() {
        // Each call builds a new StorageItem over this same state object and sets its
        // createdFromState flag.
        StorageItem storageItem = new StorageItem(this);
        storageItem.createdFromState = true;
        return storageItem;
    }
}
