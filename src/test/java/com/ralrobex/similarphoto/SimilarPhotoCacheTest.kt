/*
 * Drives the shared similar-photo cache directly. Five photos are created through the fake
 * MediaStore: two look-alike pairs and one that matches neither. The test listens for the scan
 * result and checks that it gives exactly the two pairs. It then removes one photo and reads the
 * cache's stored groups.
 */
package com.ralrobex.similarphoto

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.files.MediaStoreFixture
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.photo
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import model.PhotoInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotoCacheTest {

    /** Similar-photo scan: look-alike photos form groups, a different one stays out, removed ones leave. */
    @Test
    fun groupsLookAlikePhotos() {
        MediaStoreFixture.reset()
        val rising = photo("a1.jpg") { it * 4 }.path
        val risingBrighter = photo("a2.jpg") { it * 4 + 12 }.path
        val falling = photo("b1.jpg") { 255 - it * 4 }.path
        val fallingDarker = photo("b2.jpg") { 240 - it * 4 }.path
        photo("c.jpg") { if ((it / 4) % 2 == 0) 30 else 220 }

        // The cache is a shared instance. The listener is removed in finally so its callback
        // cannot outlive this test.
        val cache = SimilarPhotoCache.getInstance()
        var result: List<SimilarPhotoBean>? = null
        val listener = object : SimilarPhotoCache.Listener {
            override fun onScanStart() {}
            override fun onScanEnd() {}
            override fun onScanSuccess(groups: List<SimilarPhotoBean>) { result = groups }
        }
        cache.listeners.add(listener)
        try {
            cache.startScan(MediaStoreFixture.app)
            // Only onScanSuccess sets result, so the wait ends when the groups arrive.
            waitFor { result != null }
            // Paths are compared as sets of sets, so neither group order nor order within a group
            // matters.
            assertEquals(
                setOf(setOf(rising, risingBrighter), setOf(falling, fallingDarker)),
                result!!.map { group -> group.fileList.map { it.path }.toSet() }.toSet(),
            )

            // Removing falling leaves its group with one photo, and the expected groups then hold
            // only the rising pair.
            cache.removePhotos(MediaStoreFixture.app, listOf(PhotoInfo(falling, 0)))
            assertEquals(listOf(setOf(rising, risingBrighter)), cache.groups!!.map { g -> g.fileList.map { it.path }.toSet() })
        } finally {
            cache.listeners.remove(listener)
        }
    }
}
