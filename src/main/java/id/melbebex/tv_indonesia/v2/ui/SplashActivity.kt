/*
 * The launcher screen: shows the app name while SplashNavigation waits, then opens MainActivity.
 */
package id.melbebex.tv_indonesia.v2.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.tvlist.SplashNavigation
import id.melbebex.tv_indonesia.v2.R
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout resource: the whole content is one centered TextView made in code.
        setContentView(TextView(this).apply {
            setText(R.string.app_name)
            textSize = 28f
            gravity = Gravity.CENTER
        })
        // navigate suspends in lifecycleScope, so the wait is cancelled if the screen is destroyed
        // first.
        lifecycleScope.launch { SplashNavigation(this@SplashActivity).navigate() }
    }
}
