/*
 * Puts each result header subclass into a Bundle, flattens the Bundle through a Parcel and reads
 * it back. It then checks that the subclass and its fields survived.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.os.Bundle
import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The result headers travel to the result page through a parcel and come back whole. */
@RunWith(AndroidJUnit4::class)
class ResultHeaderParcelTest {
    private fun roundTrip(header: CleanResultHeader): CleanResultHeader {
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("clean_result_header", header) }.writeToParcel(parcel, 0)
        // Rewinds to the start, so the read begins where the write began.
        parcel.setDataPosition(0)
        // The class loader lets the Bundle unmarshal the app's own Parcelable classes.
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        return bundle.getParcelable("clean_result_header")!!
    }

    @Test
    fun everyHeaderKeepsItsValues() {
        (roundTrip(TimedResult(10_000L, 7)) as TimedResult).let { assertEquals(10_000L to 7, it.timestamp to it.count) }
        (roundTrip(NamedResult("3", 5)) as NamedResult).let { assertEquals("3" to 5, it.name to it.count) }
        (roundTrip(StringCountResult("done", 9)) as StringCountResult).let { assertEquals("done" to 9, it.cleanStr to it.count) }
        (roundTrip(PairCountResult(2, 11)) as PairCountResult).let { assertEquals(2 to 11, it.count to it.countWithUnknown) }
        // Each cast also fails if the parcel came back as a different subclass, so the type is
        // checked along with the values.
        assertEquals(4, (roundTrip(StepResult(4)) as StepResult).step)
        assertEquals(13, (roundTrip(DefaultCleanResultHeader(13)) as DefaultCleanResultHeader).resId)
    }
}
