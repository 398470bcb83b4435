/*
 * Tests the update flow from ApiHolder.checkForUpdate through the download to the installer.
 * Before each test the served config announces version 2 with an APK URL and is_skipable false.
 * Robolectric's DownloadManager stores the request but writes no file, so the test creates the APK
 * itself. It also reads the receiver's private download id by reflection and sends the completion
 * broadcast by hand.
 */
package id.melbebex.tv_indonesia.v2

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.ads2.DownloadCompleteReceiver
import app.network.ApiHolder
import id.melbebex.tv_indonesia.v2.model.ApkVersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = TestApi.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newerVersion() {
        TestApi.reset()
        TestApi.routes["config"] = TestApi.config.replace(
            """{"version_code":"1","version_name":"1.0"}""",
            """{"version_code":"2","version_name":"2.0","whats_new":"Lebih cepat","apk_url":"https://apk.test/tv.apk","is_skipable":false}""",
        )
    }

    private fun completion(id: Long) =
        Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)

    @Test
    fun updateDownloadsAndOpensTheInstaller() {
        val main = TestApi.openMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog is not cancelable, since is_skipable is false.
        assertTrue(shadowOf(dialog).isCancelable.not())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted, which is expected to queue the download and register the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle()

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<DownloadCompleteReceiver>().single()

        // The file the receiver expects is named from version_name and sits in the app's external
        // Downloads directory.
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tv-indonesia-v2.0.apk")
        apk.parentFile!!.mkdirs()
        apk.writeText("apk")
        val id = DownloadCompleteReceiver::class.java.getDeclaredField("downloadId").apply { isAccessible = true }
        assertEquals("https://apk.test/tv.apk", shadowOf(downloads.getRequest(id.getLong(receiver))).uri.toString())
        app.sendBroadcast(completion(id.getLong(receiver)))
        TestApi.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The installer gets a content URI from the app's FileProvider rather than a file path.
        assertEquals("content://id.melbebex.tv_indonesia.v2.fileprovider/downloads/tv-indonesia-v2.0.apk", install.dataString)
        // The receiver unregisters itself once it has handled its download.
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver })
    }

    @Test
    fun noDialogUnlessNewerAndTheReceiverWaitsForItsFile() {
        // Back to the default config at version 1, so opening the main screen is expected to show
        // no dialog.
        TestApi.reset()
        val main = TestApi.openMain()
        ApiHolder.checkForUpdate(main, null)
        assertNull(ShadowDialog.getLatestDialog())

        // A skippable newer version gives a cancelable dialog with a Nanti button.
        ApiHolder.checkForUpdate(main, ApkVersionInfo(versionCode = "2", versionName = "2.0", isSkipable = true))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals("Nanti", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)

        val apk = File(app.filesDir, "present.apk").apply { writeText("apk") }
        // This receiver waits for id 7, so a completion for id 8 is ignored.
        DownloadCompleteReceiver(7, main, apk).onReceive(app, completion(8))
        // Here the id matches but the file is absent, so no installer starts.
        DownloadCompleteReceiver(7, main, File(app.filesDir, "missing.apk")).onReceive(app, completion(7))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
