/*
 * Robolectric tests cover the life tab of HomeActivity: its three picture tools, the
 * storage-access flow that gates them from Android 11 on and below it, the media picker in its
 * crop, puzzle and watermark modes, and the notebook grid. Tools are reached by tapping views of
 * the LifeTrackFragment and idling the main looper. The next started intent is then checked for
 * MediaPickerActivity and its contentType. The picker reads a fake media provider registered by
 * library, and the images it produces are read back from PhotoPreviewActivity.shown.
 */
package com.jj.weather.pursuemonth.lifetrack

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.tapTab
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.lifetrack.LifeTrackFragment
import com.jj.weather.pursuemonth.ui.lifetrack.MediaPickerActivity
import com.jj.weather.pursuemonth.ui.notebook.AddNotebookActivity
import com.jj.weather.pursuemonth.ui.recognize.PhotoPreviewActivity
import core.common.utils.PrefsHelper
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class LifeTrackTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds SDK_INT as the runner set it, captured before any test patches it.
     */
    private val sdk = Build.VERSION.SDK_INT

    /**
     * Puts SDK_INT back after every test so that one test's patched static value cannot carry into
     * the tests that follow.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /**
     * Runs the main-looper work due within the next second, so posted clicks, dialog results and
     * delayed UI steps finish before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun openTab(): LifeTrackFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tapTab("生活")
        idle()
        // single fails unless exactly one LifeTrackFragment is attached after the tab switch.
        return home.supportFragmentManager.fragments.filterIsInstance<LifeTrackFragment>().single()
    }

    private fun tap(tab: LifeTrackFragment, id: Int) {
        tab.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Clicks a button in the most recently shown dialog, tv_confirm by default, then idles.
     */
    private fun confirm(id: Int = R.id.tv_confirm) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each call consumes one started intent, so a second call returns the next one, or null.
     */
    private fun started(tab: LifeTrackFragment) = shadowOf(tab.requireActivity()).nextStartedActivity

    private fun assertPicker(contentType: Int, intent: Intent?) {
        assertEquals(MediaPickerActivity::class.java.name, intent?.component?.className)
        // getIntExtra falls back to 0, which never matches the types 1 to 3 the tools use, so a
        // missing extra fails the check.
        assertEquals(contentType, intent?.getIntExtra("contentType", 0))
    }

    private fun allFilesAccess(allowed: Boolean) {
        // Registers an external directory and sets the all-files-access app-op for the app's uid,
        // allowed or errored.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    @Test
    fun eachToolOpensThePickerWithItsContentType() {
        allFilesAccess(true)
        val tab = openTab()
        // ll_pintu, ll_caijian and ll_shuiyin map to content types 1, 2 and 3. With access
        // granted, each tap opens the picker directly.
        for ((id, type) in listOf(R.id.ll_pintu to 1, R.id.ll_caijian to 2, R.id.ll_shuiyin to 3)) {
            tap(tab, id)
            assertPicker(type, started(tab))
        }
    }

    @Test
    fun android11OpensThePickerOnlyWhenSettingsGrantAllFilesAccess() {
        allFilesAccess(false)
        val tab = openTab()
        val activity = shadowOf(tab.requireActivity())
        tap(tab, R.id.ll_shuiyin)
        // With access refused, confirming the explanation dialog sends the user to the
        // all-files-access settings page.
        confirm()
        val settings = activity.nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Coming back while access is still refused shows a toast and starts nothing.
        activity.receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("无法使用文件权限", ShadowToast.getTextOfLatestToast())
        assertNull(activity.nextStartedActivity)

        tap(tab, R.id.ll_caijian)
        confirm()
        // Access is granted before the result arrives, and even a cancelled result then opens the
        // picker with type 2. The decision therefore rests on the access state after returning,
        // not on the result code.
        allFilesAccess(true)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertPicker(2, activity.nextStartedActivity)
    }

    @Test
    fun belowAndroid11TheRuntimePermissionsDecideAndADenialOffersTheSettings() {
        // Patching SDK_INT to 29 takes the path where runtime storage permissions decide instead
        // of the all-files app-op.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        val tab = openTab()
        val activity = tab.requireActivity()
        fun answer(granted: Boolean) {
            // Drains any pending started intent, so later started checks see only what this answer
            // triggers.
            shadowOf(activity).nextStartedActivity
            val request = shadowOf(activity).lastRequestedPermission
            if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
            // onRequestPermissionsResult is called directly, bypassing the framework dispatch, so
            // the Activity flag marking a request in flight is reset by hand. Left set, a later
            // request would be treated as still pending.
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
            idle()
        }
        tap(tab, R.id.ll_shuiyin)
        confirm()
        answer(false)
        // A denial starts nothing and leaves a dialog pointing the user to the storage setting.
        assertNull(started(tab))
        val tip = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.nriprf_bnhaqt_klcoj).text.toString()
        assertEquals(true, tip.endsWith("【存储】中启用储存权限"))
        // bt_setting opens this app's details page in system settings.
        confirm(R.id.bt_setting)
        val settings = started(tab)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)

        tap(tab, R.id.ll_shuiyin)
        confirm()
        answer(true)
        // Once permissions are granted, the watermark tool opens the picker with type 3, and the
        // puzzle tool opens it with no confirm step at all.
        assertPicker(3, started(tab))
        tap(tab, R.id.ll_pintu)
        assertPicker(1, started(tab))
    }

    /** The device's image library, holding [paths]. */
    private fun library(vararg paths: String) = ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
        override fun onCreate() = true
        // Every query returns one row per path, each holding a single value, so the caller's
        // projection must have exactly one column or MatrixCursor.addRow rejects the row. The uri,
        // selection and sort order are ignored.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    })

    /**
     * Builds and fully sets up the picker with the given contentType extra.
     */
    private fun picker(contentType: Int): MediaPickerActivity =
        Robolectric.buildActivity(MediaPickerActivity::class.java, Intent(app, MediaPickerActivity::class.java).putExtra("contentType", contentType)).setup().get()

    /**
     * Clicks the media item at the given position, idles, and returns the same activity so that
     * taps can be chained.
     */
    private fun MediaPickerActivity.tap(position: Int) = apply {
        findViewById<RecyclerView>(R.id.rv_media).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** A PNG of one colour; its path. */
    private fun png(width: Int, height: Int, rgb: Int) = File.createTempFile("photo", ".png").also {
        // Writes an RGB image of the given size, filled with one colour, to a temporary PNG file.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, width, height) } }, "png", it)
    }.absolutePath

    /** The image that the photo preview was opened on. */
    private fun previewed() = ImageIO.read(File(PhotoPreviewActivity.shown!!.pages!!.single()))

    @Test
    fun pickedImageGoesToThePreviewOrUnderTheWatermarkTemplates() {
        // The path need not exist as a file; this check follows only the path itself, which the
        // preview receives exactly as listed.
        val photo = "/sdcard/DCIM/walk.jpg"
        library(photo)
        val preview = shadowOf(picker(2).tap(0)).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, preview.component?.className)
        assertEquals(2, preview.getIntExtra("contentType", 0))
        assertEquals(listOf(photo), PhotoPreviewActivity.shown?.pages)

        // The watermark templates show the area name saved under location_city_aoiname.
        PrefsHelper.putString("location_city_aoiname", "西湖")
        val templates = picker(3).tap(0).findViewById<RecyclerView>(R.id.rv_watermark)
        val adapter = templates.adapter!!
        // The fifteen templates use view types 1 to 15, in order.
        assertEquals((1..15).toList(), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        fun row(position: Int) = templates.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("西湖", row(0).findViewById<TextView>(R.id.tv_address_name).text.toString())
        assertEquals("水印2", row(1).findViewById<TextView>(R.id.tv_text).text.toString())
        // Selecting row 1 gives its fl_top the shape_acc_4 background, while the
        // nxjlzi_jmffxo_cmjkx view of row 0 is left with no background.
        row(1).performClick()
        idle()
        val top = shadowOf(row(1).findViewById<View>(R.id.fl_top).background).createdFromResId
        assertEquals(R.drawable.shape_acc_4, top)
        assertNull(row(0).findViewById<View>(R.id.nxjlzi_jmffxo_cmjkx).background)
    }

    @Test
    fun puzzleJoinsTheMarkedPicturesAtOneWidthAndAnEmptyLibraryShowsSo() {
        library()
        // With no media, the list shows a single placeholder row whose first child holds the empty
        // text.
        val empty = (picker(1).findViewById<RecyclerView>(R.id.rv_media).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("暂无内容", empty.text.toString())

        // A red 200×100 image and a blue 100×300 image are joined at width 100. The red one scales
        // to 100×50 and sits above the blue one, giving 50 + 300 = 350 rows, with red at y 10 and
        // blue at y 300.
        library(png(200, 100, 0xFF0000), png(100, 300, 0x0000FF))
        val puzzle = picker(1).tap(0).tap(1)
        puzzle.findViewById<View>(R.id.tv_media_join).performClick()
        assertEquals(PhotoPreviewActivity::class.java.name, shadowOf(puzzle).nextStartedActivity.component?.className)
        val joined = previewed()
        assertEquals(100 to 350, joined.width to joined.height)
        assertEquals(0xFF0000 to 0x0000FF, (joined.getRGB(50, 10) and 0xFFFFFF) to (joined.getRGB(50, 300) and 0xFFFFFF))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun watermarkSavesThePhotoWithTheChosenTemplateOverItsLowerPart() {
        library(png(300, 200, 0xFF0000))
        val picker = picker(3).tap(0)
        picker.findViewById<RecyclerView>(R.id.rv_watermark).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        picker.findViewById<View>(R.id.tv_watermark_save).performClick()
        val saved = previewed()
        assertEquals(300 to 200, saved.width to saved.height)
        // The size is unchanged and the top keeps the original red, while a pixel near the bottom
        // edge is covered by the chosen template.
        assertEquals(0xFF0000, saved.getRGB(150, 10) and 0xFFFFFF)
        assertNotEquals(0xFF0000, saved.getRGB(150, 195) and 0xFFFFFF)
    }

    @Test
    fun notebookGridShowsAStoredNoteAndOpensItForEditing() {
        // The note is stored before the tab opens, so the grid shows it at position 0.
        NotebookStore.add(NotebookItem(title = "买菜", content = "西红柿"))
        val tab = openTab()
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.recycler_notebook)
        val row = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("买菜", row.findViewById<TextView>(R.id.tv_notebook_title).text.toString())

        row.performClick()
        // The editor is built from the intent that the grid click started, so it opens with that
        // note's fields.
        val editor = Robolectric.buildActivity(AddNotebookActivity::class.java, started(tab)).setup().get()
        val title = editor.findViewById<EditText>(R.id.et_add_notebook_title)
        assertEquals("买菜", title.text.toString())
        title.setText("买水果")
        editor.findViewById<View>(R.id.tv_add_notebook_save).performClick()
        // Saving asks for confirmation. Afterwards the store holds a single note with the new
        // title, so the edit replaced the note rather than adding one, and the grid shows the
        // change without the tab being reopened.
        confirm()
        assertEquals(listOf("买水果"), NotebookStore.getNotebookList().map { it.title })
        val shown = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("买水果", shown.findViewById<TextView>(R.id.tv_notebook_title).text.toString())
    }

    @Test
    fun aNoteStoredFromTheNotebookTabShowsWhenThisTabIsShownAgain() {
        val tab = openTab()
        val home = tab.requireActivity() as HomeActivity
        // Leaves the tab, stores a note while away, and comes back; the grid must reload when the
        // tab is shown again.
        home.tapTab("云签")
        NotebookStore.add(NotebookItem(title = "买菜", content = "西红柿"))
        home.tapTab("生活")
        idle()
        val row = tab.requireView().findViewById<RecyclerView>(R.id.recycler_notebook).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("买菜", row.findViewById<TextView>(R.id.tv_notebook_title).text.toString())
    }
}
