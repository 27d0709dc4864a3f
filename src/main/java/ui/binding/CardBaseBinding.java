package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * TikTok video row (adapter_tik_tok_video_item): a card holding the cover and the check icon.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final ImageView ivCheck;
    public final CardView cardView;

    public CardBaseBinding(Object _bindingComponent, View _root, ImageView ivCover, ImageView ivCheck, CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.ivCover = ivCover;
        this.ivCheck = ivCheck;
        this.cardView = cardView;
    }
}
