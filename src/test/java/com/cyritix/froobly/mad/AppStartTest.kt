package com.cyritix.froobly.mad

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun manifestApplicationIsCreated() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        assertSame(app, MApp.instance)
    }
}
