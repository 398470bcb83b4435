/*
 * Shows a remote module's web page under a toolbar. onCreate inflates and binds a toolbar and a
 * WebView, titles the toolbar from the "title" extra, and loads the "url" extra. The navigation
 * button is handled by ClickHandler2. A missing extra becomes an empty string, so a missing or
 * blank url leaves the WebView empty instead of failing.
 */
package id.melbebex.tv_indonesia.v2.ui

import shared.RemoteModuleWebBinding

import app.tvlist.ClickHandler2

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.MaterialToolbar

import id.melbebex.tv_indonesia.v2.R

class RemoteModuleWebActivity : AppCompatActivity() {
    private lateinit var binding: RemoteModuleWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_remote_module_web, null, false)
        // A missing toolbar or web view throws with the view's resource name, which stops onCreate
        // before setContentView.
        val toolbar: MaterialToolbar =
            view.findViewById(R.id.toolbar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar),
                )
        val webView: WebView =
            view.findViewById(R.id.webView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.webView),
                )
        val root = view as LinearLayout
        binding = RemoteModuleWebBinding(root, toolbar, webView)
        setContentView(root)

        val title = intent.getStringExtra("title").orEmpty()
        val url = intent.getStringExtra("url").orEmpty()
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener(ClickHandler2(0, this))

        // JavaScript and DOM storage are enabled so pages that rely on scripts and local storage
        // can run. Setting a plain WebViewClient keeps link navigation inside this WebView instead
        // of handing it to another app.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()

        if (url.isNotBlank()) {
            binding.webView.loadUrl(url)
        }
    }
}
