/*
 * RemoteModuleWebActivity's views (layout activity_remote_module_web).
 */
package shared

import android.webkit.WebView
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * MainScreenTest shows the toolbar titled with the module's name and the web view loading its URL.
 */
class RemoteModuleWebBinding(val root: LinearLayout, val toolbar: MaterialToolbar, val webView: WebView)
