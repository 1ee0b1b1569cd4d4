/*
 * Gathers photos, sends them to RecognizeViewModel and collects the answers into one text. Photos
 * come either from the multi-image picker, copied into app files on a worker thread, or from
 * PhotoCaptureActivity, and both fill the single photos object. startRecognize resets the counters
 * and opens a progress dialog, and each answer LiveData appends through addAnswer. The progress
 * LiveData ends the run when done equals all: the text is written, and unless every photo failed,
 * photos is handed to PhotoPreviewActivity through its companion.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.content.Intent
import android.net.Uri
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import codec.core.base.util.file.image.ImageFiles
import com.galrelix.schedule.RecognizeViewModel
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import common.base.util.ClickGuard
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The recognition page: pick photos (or take one), recognize them as the kind chosen (car,
 * landmark, seal, vehicle certificate), show the text recognized and open the photos in the
 * preview.
 */
class RecognizePage : YXBaseFragment() {

    private val viewModel: RecognizeViewModel by viewModel()
    private val photos = Photos()
    /**
     * True from startRecognize until finishRecognize; the camera result and the pick listener
     * check it so that no second run starts.
     */
    private var recognizing = false
    /**
     * Counts the answers in the current run that were an error or empty text; finishRecognize
     * compares it with the photo count.
     */
    private var failures = 0
    /**
     * Answers joined by newlines, in the order the LiveData deliver them.
     */
    private val results = StringBuilder()
    private var progressDialog: RecognizeProgressDialog? = null
    /**
     * Set by pickImages and always run on the main thread after the import.
     */
    private var afterPick: () -> Unit = {}

    /**
     * A cancelled picker delivers an empty list.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { importImages(it) }
    /**
     * A result with no data or no path, such as a cancelled shot, changes nothing; a photo
     * replaces all earlier pages, so a camera run recognizes just that one file.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.path?.let {
            photos.pages = mutableListOf(it)
            if (!recognizing) startRecognize()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_recognize

    override fun initView() {
        val view = requireView()
        ClickGuard.bindClick(view.findViewById(R.id.tv_pick_photo), PickPhotosClickListener(this))
        view.findViewById<TextView>(R.id.tv_take_photo).setOnClickListener {
            camera.launch(Intent(requireContext(), PhotoCaptureActivity::class.java))
        }
        // Each candidate becomes a line such as name（87%）: a score of 0.873 gives 87 because toInt
        // truncates.
        viewModel.carIdentyResult.observe(viewLifecycleOwner) { response ->
            addAnswer(response.error_msg, response.result?.joinToString("\n") { "${it.name}（${(it.score * 100).toInt()}%）" })
        }
        // A null response counts as a failure and adds the default no-content text.
        viewModel.locationIdentyLiveData.observe(viewLifecycleOwner) { addAnswer(it?.error_msg, it?.result?.landmark) }
        // Each seal gives its major words, then each minor item's words, one per line; a seal with
        // neither adds an empty string.
        viewModel.sealIdentyLiveData.observe(viewLifecycleOwner) { response ->
            addAnswer(response.error_msg, response.result?.joinToString("\n") { seal ->
                (listOfNotNull(seal.major) + seal.minor.orEmpty()).joinToString("\n") { it.words.orEmpty() }
            })
        }
        // Fields become key：words lines in the map's iteration order.
        viewModel.vehicleCertificateResult.observe(viewLifecycleOwner) { response ->
            addAnswer(response.error_msg, response.words_result?.entries?.joinToString("\n") { "${it.key}：${it.value.words}" })
        }
        // A general error counts as one failed answer and appends its message.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { addAnswer(it, null) }
        // Each update moves the dialog, and the run ends when done reaches all, for example (3,
        // 3).
        viewModel.progressLiveData.observe(viewLifecycleOwner) { (done, all) ->
            progressDialog?.updateProgress(done, all)
            if (done == all) finishRecognize(all)
        }
    }

    override fun initData() {}

    /**
     * Zero when pages is null.
     */
    fun getPhotoCount() = photos.pages?.size ?: 0

    fun isRecognizing() = recognizing

    /** Opens the system picker; [block] runs once the picked images are copied into the app's files. */
    fun pickImages(block: () -> Unit) {
        // Stored before the launch, because the result arrives later through the registered
        // callback.
        afterPick = block
        picker.launch("image/*")
    }

    /** Copies the picked images into the app's image files (progress dialog type 3), then runs [afterPick]. */
    private fun importImages(uris: List<Uri>) {
        // Earlier pages are cleared at once, so a cancelled pick leaves getPhotoCount at zero.
        photos.pages = mutableListOf()
        if (uris.isEmpty()) return afterPick()
        // Type 3 is for importing; startRecognize uses type 1 or 2.
        val dialog = RecognizeProgressDialog(requireContext(), 3).also { it.show(childFragmentManager) }
        // The worker thread uses the application context, which stays valid even if the fragment
        // detaches during the copy.
        val context = requireContext().applicationContext
        Thread {
            // Files are named by time and index, for example <millis>_2.jpg for the third image,
            // so images copied in the same millisecond still get different names.
            val pages = uris.mapIndexedNotNull { index, uri ->
                val file = ImageFiles.createImageFile(context, "${System.currentTimeMillis()}_$index.jpg")
                // Any failure, including a null stream, drops that image: three picked images with
                // an unreadable second one give two pages.
                val copied = runCatching {
                    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                }.isSuccess
                // Progress is posted to the main thread and is dropped if the view is gone.
                view?.post { dialog.updateProgress(index + 1, uris.size) }
                file.absolutePath.takeIf { copied }
            }
            // The pages are set and afterPick runs on the main thread, only while the fragment
            // still has a view.
            view?.post {
                dialog.dismiss()
                photos.pages = pages.toMutableList()
                afterPick()
            }
        }.start()
    }

    /**
     * Call on the main thread with photos already in place; the page list is copied, so later
     * changes to photos.pages do not alter what is sent.
     */
    fun startRecognize() {
        recognizing = true
        failures = 0
        results.clear()
        val pages = photos.pages.orEmpty().toList()
        // Type 2 is used for several photos and type 1 for a single one.
        progressDialog = RecognizeProgressDialog(requireContext(), if (pages.size > 1) 2 else 1).also { it.show(childFragmentManager) }
        // No part of the app obtains a Baidu access token (AccountKeyClient only hands out the Baidu keys).
        viewModel.recognize(cardType(), "", pages)
    }

    /** Adds one photo's answer to the results: its error message, or the text recognized. */
    private fun addAnswer(error: String?, text: String?) {
        if (error != null || text.isNullOrEmpty()) failures++
        if (results.isNotEmpty()) results.append("\n")
        // An error message takes precedence over the text; with neither, the default no-content
        // message is added.
        results.append(error ?: text ?: "未识别到内容")
    }

    /**
     * Called when progress reports done == all.
     */
    private fun finishRecognize(all: Int) {
        recognizing = false
        progressDialog?.dismiss()
        // The joined text stays on photos, which the preview reaches through the companion.
        photos.text = results.toString()
        requireView().findViewById<TextView>(R.id.tv_recognize_result).text = photos.text
        // The preview opens unless every answer failed: 2 failures out of 2 photos keep the user
        // here, while 1 out of 2 opens it.
        if (failures < all) {
            PhotoPreviewActivity.shown = photos
            // Only cardType is passed on, so contentType is 0 in the preview.
            startActivity(Intent(requireContext(), PhotoPreviewActivity::class.java).putExtra("cardType", cardType()))
        }
    }

    /** The kind chosen: 1 car, 2 landmark, 3 seal, 4 vehicle certificate. */
    private fun cardType() = when (requireView().findViewById<RadioGroup>(R.id.rg_recognize_type).checkedRadioButtonId) {
        // Any other checked id, including none, means car (1).
        R.id.rb_landmark -> 2
        R.id.rb_seal -> 3
        R.id.rb_certificate -> 4
        else -> 1
    }
}
