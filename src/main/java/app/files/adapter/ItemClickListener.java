package app.files.adapter;

import android.view.View;

import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

/**
 * Clicks in a file list row. Modes 2 (list row) and 3 (grid cell) open the item at its position;
 * modes 4 (list check) and 5 (grid check) toggle its selection.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object binder;
    public final SelectItem item;
    public final int position;
    public final int mode;

    public ItemClickListener(Object binder, SelectItem item, int position, int mode) {
        this.binder = binder;
        this.item = item;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
                ((FileItemBinder) binder).listener.onResultAt(position, item);
                return;
            case 3:
                ((VideoItemBinder) binder).listener.onResultAt(position, item);
                return;
            case 4:
                ((FileItemBinder) binder).listener.onResult(item);
                return;
            default:
                ((VideoItemBinder) binder).listener.onResult(item);
        }
    }
}
