package callback

import garbagemodel.GarbageGroupItem

/**
 * Told of each junk file as a scanner meets it, and of the scanner's group once it is done.
 */
interface ScanCallback {
    fun onScan(path: String, size: Long)

    fun onResult(group: GarbageGroupItem)
}
