package garbagemodel;

import com.ralrobex.garbagescanner.model.ScanItemType;

import scanmodel.GarbageInfo;

import java.util.List;

/**
 * One scanner's result: its type, its entries and their total; everything starts selected.
 */
public final class GarbageGroupItem {
    public final ScanItemType type;
    public final List<GarbageInfo> children;
    public long size;
    public long selectedSize;
    public boolean checked = true;

    public GarbageGroupItem(ScanItemType type, List<GarbageInfo> children) {
        this.type = type;
        this.children = children;
    }
}
