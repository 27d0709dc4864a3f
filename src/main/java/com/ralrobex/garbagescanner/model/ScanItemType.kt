package com.ralrobex.garbagescanner.model

/**
 * The five junk groups, in the order the scan shows them.
 */
enum class ScanItemType {
    CACHE_GARBAGE,
    AD_GARBAGE,
    UNLOAD_RESIDUE,
    INSTALL_PACKAGE,
    NORMAL_GARBAGE,
}
