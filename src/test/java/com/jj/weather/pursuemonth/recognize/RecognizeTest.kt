/*
 * Robolectric tests of the recognition tab and its photo preview, backed by StubServerRule, whose
 * server records the requests it gets. pick takes the home screen through choosing a recognition
 * kind and the photo picker, then feeds back a file URI or a cancellation through receiveResult.
 * resultText polls until the result text is filled in from the network reply. Preview tests seed
 * PhotoPreviewActivity.shown before building the activity, and the rotate and crop checks measure
 * the rewritten files with ImageIO.
 */
package com.jj.weather.pursuemonth.recognize

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.network.remote.api.HOST_SETTING
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.StubServerRule
import com.jj.weather.pursuemonth.schedule.waitUntil
import com.jj.weather.pursuemonth.ui.recognize.PhotoPreviewActivity
import com.jj.weather.pursuemonth.ui.recognize.Photos
import com.jj.weather.pursuemonth.ui.recognize.RecognizeProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RecognizeTest {

    @get:Rule
    val stub = StubServerRule()

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Writes an all-black RGB PNG of the given size to a temp file, giving the app a real image
     * with known dimensions.
     */
    private fun png(width: Int, height: Int) = File.createTempFile("photo", ".png").also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The width and height of the image saved at [path]. */
    private fun size(path: String) = ImageIO.read(File(path)).let { it.width to it.height }

    /** Opens the recognition tab from the home screen, chooses [kind] and picks [picked] (none: cancelled). */
    private fun pick(kind: Int, picked: File?): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("识别")
        idle()
        home.findViewById<TextView>(kind).performClick()
        home.findViewById<TextView>(R.id.tv_pick_photo).performClick()
        // The pick button must have started an activity for result. Its intent is replayed below
        // through receiveResult, so the home screen gets the answer as if the system picker had
        // returned.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val result = picked?.let { Intent().setData(Uri.fromFile(it)) }
        // A null pick becomes RESULT_CANCELED with no data, which noPhotoPickedAsksForOne expects
        // to end in the 请选择图片 toast.
        shadowOf(home).receiveResult(request.intent, if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        return home
    }

    /** The classes of the activities [activity] started, oldest first. */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    private fun resultText(home: HomeActivity): String {
        val result = home.findViewById<TextView>(R.id.tv_recognize_result)
        // The text is filled in asynchronously after the server replies, so this waits up to
        // waitUntil's ten-second limit.
        waitUntil { result.text.isNotEmpty() }
        return result.text.toString()
    }

    @Test
    fun pickedPhotoIsRecognizedAndPreviewed() {
        val home = pick(R.id.rb_seal, png(64, 48))
        assertEquals("未知印章 PNG 64×48", resultText(home))
        // single() also asserts that exactly one request went out.
        val request = stub.server.received.single()
        assertEquals("rest/2.0/ocr/v1/seal", request.path)
        assertTrue(request.query.containsKey("access_token"))
        assertTrue(request.form()["image"]!!.isNotEmpty())
        assertTrue(PhotoPreviewActivity::class.java.name in started(home))
        assertEquals("未知印章 PNG 64×48", PhotoPreviewActivity.shown!!.text)
    }

    @Test
    fun noPhotoPickedAsksForOne() {
        pick(R.id.rb_car, null)
        idle()
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedRecognitionShowsTheErrorAndNoPreview() {
        // The file has a .png name but text content; its upload ends in the image format error
        // text, and no preview opens.
        val notAnImage = File.createTempFile("photo", ".png").apply { writeText("text") }
        val home = pick(R.id.rb_certificate, notAnImage)
        assertEquals("image format error", resultText(home))
        assertFalse(PhotoPreviewActivity::class.java.name in started(home))

        // Pointing HOST_SETTING at port 1 on the local host, where nothing is expected to listen,
        // makes the request fail and gives the 识别失败 result.
        System.setProperty(HOST_SETTING, "http://127.0.0.1:1")
        val offline = pick(R.id.rb_landmark, png(8, 8))
        assertTrue(resultText(offline).startsWith("识别失败"))
    }

    private fun preview(photos: Photos): PhotoPreviewActivity {
        // Seeded before the activity is built, so the activity has photos to show.
        PhotoPreviewActivity.shown = photos
        return Robolectric.buildActivity(PhotoPreviewActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun rotateAndCropSaveTheCurrentPageAnew() {
        val original = png(64, 48).path
        val photos = Photos(mutableListOf(original))
        val activity = preview(photos)

        activity.findViewById<TextView>(R.id.tv_rotate).performClick()
        val rotated = photos.pages!![0]
        assertNotEquals(original, rotated)
        assertTrue(File(rotated).length() > 0)
        // A quarter turn swaps the sides, so the 64×48 original becomes 48×64, saved under a new
        // path.
        assertEquals(48 to 64, size(rotated))

        activity.findViewById<TextView>(R.id.tv_crop).performClick()
        idle()
        activity.findViewById<TextView>(R.id.tv_crop_confirm).performClick()
        val cropped = photos.pages!![0]
        assertNotEquals(rotated, cropped)
        assertTrue(File(cropped).length() > 0)
        val (width, height) = size(cropped)
        // The crop frame, confirmed as it opened, lies within the 48×64 rotated image, so both
        // sides shrink.
        assertTrue(width < 48 && height < 64)
    }

    @Test
    fun copyPutsTheRecognizedTextOnTheClipboard() {
        // The second Photos argument is the recognised text that the copy button puts on the
        // clipboard.
        val activity = preview(Photos(mutableListOf(png(8, 8).path), "沪A12345"))
        activity.findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("沪A12345", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theProgressDialogIsRecreatedWithItsScreen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RecognizeProgressDialog(screen.get(), 1).show(screen.get().supportFragmentManager)
        idle()
        // recreate destroys the activity and builds a new one from its saved state, and the dialog
        // fragment must be restored among its fragments.
        screen.recreate()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is RecognizeProgressDialog })
    }
}
