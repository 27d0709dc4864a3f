/*
 * Runs two of the garbage scanners against files written under shadow external storage. scan
 * collects every group passed to onResult and returns once the scan finishes. The ad scanner must
 * find only the folders listed in its path database, with their names and total size. The residue
 * scanner must report only Android/data folders of packages not installed. A cancelled scanner
 * reports nothing.
 */
package com.ralrobex.garbagescanner

import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import callback.ScanCallback
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.scanner.GarbageScanner
import garbagemodel.GarbageGroupItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** Ad residue from the shipped path database, and uninstall residue, on files made here. */
@RunWith(AndroidJUnit4::class)
class GarbageScannersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val root = Environment.getExternalStorageDirectory()

    /**
     * The helper writes a zero-filled file of the given size, making parent folders first, so
     * group sizes are exact byte counts.
     */
    private fun file(path: String, bytes: Int) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    private fun scan(scanner: GarbageScanner): List<GarbageGroupItem> {
        val groups = ArrayList<GarbageGroupItem>()
        // runBlocking waits for every coroutine the scanner launches in this scope, so the group
        // list is complete when it returns.
        runBlocking {
            scanner.scan(this, context, object : ScanCallback {
                override fun onScan(path: String, size: Long) {}
                override fun onResult(group: GarbageGroupItem) {
                    groups.add(group)
                }
            })
        }
        return groups
    }

    @Test
    fun adFoldersListedInTheDatabaseAreFoundWithTheirSize() {
        file("GDTDOWNLOAD/a/b.dat", 300)
        file(".adcache/c.dat", 200)
        file("Music/song.dat", 1000)

        val group = scan(AdGarbageScannerFactory()).single()

        assertEquals(ScanItemType.AD_GARBAGE, group.type)
        // 300 + 200 = 500. Music/song.dat is not in the database, so its 1000 bytes are left out.
        assertEquals(500L, group.size)
        // Every child starts selected, so the selected size equals the total.
        assertEquals(500L, group.selectedSize)
        // Each child is keyed by folder path and named from the database. The comparison uses
        // sets, so order does not matter.
        assertEquals(
            setOf(File(root, "GDTDOWNLOAD").absolutePath to "GDT ads", File(root, ".adcache").absolutePath to "Ad cache"),
            group.children.map { it.path to it.name }.toSet(),
        )
    }

    @Test
    fun residueIsOnlyTheFoldersOfAppsNotInstalled() {
        file("Android/data/com.gone.app/files/x.dat", 400)
        // This app is installed, so its own data folder must not count as residue.
        file("Android/data/${context.packageName}/files/y.dat", 50)

        val group = scan(UnloadResidueScannerFactory()).single()

        assertEquals(ScanItemType.UNLOAD_RESIDUE, group.type)
        assertEquals(listOf("com.gone.app"), group.children.map { it.name })
        // The size is 400 bytes, because the installed app's 50 bytes are excluded.
        assertEquals(400L, group.size)
    }

    @Test
    fun aCancelledScannerReportsNothing() {
        file("GDTDOWNLOAD/b.dat", 10)
        val scanner = AdGarbageScannerFactory()
        // Cancelling before scan starts makes it deliver no groups.
        scanner.cancel()
        assertTrue(scan(scanner).isEmpty())
    }
}
