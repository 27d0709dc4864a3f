/*
 * Shows a single text screen whose title is a string resource formatted with the app name. It
 * closes when the user taps the root layout, or on its own five seconds after first being resumed.
 */
package com.cyritix.froobly.mad.function.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ui.binding.SimpleTextBinding
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class OpenNotificationActivity : AppCompatBaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: SimpleTextBinding by lazy {
        SimpleTextBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.titleText.text  = getString(R.string.enter_more_description, getString(R.string.app_name))

        binding.rootLayout.setOnClickListener { finish() }
        val automaticallyGoBackDelay: Long = TimeUnit.SECONDS.toMillis(5)
        // launchWhenResumed lets finish run only while the activity is resumed: if it is paused
        // when the five seconds end, finish waits until it resumes. lifecycleScope cancels the
        // wait on destroy.
        lifecycleScope.launchWhenResumed {
            delay(automaticallyGoBackDelay)
            finish()
        }

    }
}
