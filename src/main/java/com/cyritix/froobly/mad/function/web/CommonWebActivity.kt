/*
 * Shows a web page full screen under a title bar. The title and URL come from the launching
 * intent's extra_title and extra_url extras, and the back button finishes the activity.
 */
package com.cyritix.froobly.mad.function.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout

class CommonWebActivity : AppCompatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_web)

        // The fullscreen layout flag and a transparent status bar let the content draw behind the
        // status bar.
        window?.run {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        val webView = findViewById<WebView>(R.id.clWeb)!!

        findViewById<CommonTitleLayout>(R.id.title)!!.apply {
            setTitle(intent.getStringExtra("extra_title"))
            setBackClick { finish() }
        }

        val url = intent.getStringExtra("extra_url")
        // Returning false keeps every link the page navigates to inside this WebView.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                return false
            }
        }
        webView.settings.apply {
            javaScriptEnabled = true
        }
        // The caller must supply extra_url, because the !! throws when it is missing.
        webView.loadUrl(url!!)
    }
}
