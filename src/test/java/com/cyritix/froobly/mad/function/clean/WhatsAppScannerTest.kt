/*
 * Writes files under several differently cased folder roots, plus decoys, runs WhatsAppScanner
 * directly and compares its groups as a map from group name to file names.
 */
package com.cyritix.froobly.mad.function.clean

import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.clean.whatsapp.manager.WhatsAppScanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The WhatsApp folders are found whatever the case of their names on a case-sensitive disk. */
@RunWith(AndroidJUnit4::class)
class WhatsAppScannerTest {
    private val root = Environment.getExternalStorageDirectory()

    private fun file(path: String, bytes: Int) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    @Test
    fun mediaLegacyModAndCacheFoldersAreGroupedByFolder() {
        file("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/a.jpg", 100)
        // Lower-case root: its image joins a.jpg in the same group, so groups merge by folder name
        // across roots.
        file("whatsapp/media/WhatsApp Images/b.jpg", 50)
        file("GBWhatsApp/Media/WhatsApp Video/c.mp4", 70)
        file("Android/Data/com.whatsapp/Cache/d.tmp", 30)
        // The .nomedia marker and the Download file appear in no group.
        file("Android/media/com.whatsapp/WhatsApp/Media/.nomedia", 0)
        file("Download/e.jpg", 10)

        // Names are sorted, so the order in which the scanner walks the roots does not matter.
        val groups = WhatsAppScanner().scan().associate { g -> g.name to g.items.map { it.name }.sorted() }

        assertEquals(
            mapOf("WhatsApp Images" to listOf("a.jpg", "b.jpg"), "WhatsApp Video" to listOf("c.mp4"), "Cache" to listOf("d.tmp")),
            groups,
        )
    }
}
