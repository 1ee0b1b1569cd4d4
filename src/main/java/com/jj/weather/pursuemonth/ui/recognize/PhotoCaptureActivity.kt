/*
 * Chains two activity-result launchers. onCreate launches the camera permission request. Its
 * callback either starts TakePicture or shows the settings dialog. The TakePicture callback
 * decides where the photo goes and always finishes the activity. Both launchers are registered as
 * properties before the activity is created, and both use the same lazily created file, so the
 * permission step and the photo step target one path.
 */
package com.jj.weather.pursuemonth.ui.recognize

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import codec.core.base.util.file.image.ImageFiles

/**
 * Takes one photo with the camera app into the app's image files, asking for the camera permission
 * first (denied: the tip to enable it in the settings). Opened by the recognition page, it hands the
 * photo back as the result's data; as a retake (extra isagin=1) it replaces the preview's current
 * page and opens the preview again.
 */
class PhotoCaptureActivity : AppCompatActivity() {

    /**
     * Created on first access, when the camera is launched, and read again by the result callback
     * for the same path.
     */
    private val file by lazy { ImageFiles.createImageFile(this, "${System.currentTimeMillis()}.jpg") }

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken && intent.getIntExtra("isagin", 0) == 1) {
            // The shared Photos gets the new path at the index the preview saved; if shown or its
            // pages are null the write is skipped, but the preview still opens with this intent's
            // extras.
            PhotoPreviewActivity.shown?.pages?.set(PhotoPreviewActivity.currentPage, file.absolutePath)
            startActivity(Intent(this, PhotoPreviewActivity::class.java).putExtras(intent))
        } else if (taken) {
            // The photo comes back as a file Uri; RecognizePage reads its path.
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // Runs in every case, so a cancelled shot finishes without setting a result.
        finish()
    }

    /**
     * When the permission is granted, the camera writes through a FileProvider content Uri whose
     * authority is the package name plus .fileprovider, matching the manifest's provider.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) return@registerForActivityResult camera.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
        PermissionSettingsDialog(this).apply {
            setOnConfirmListener(object : PermissionSettingsDialog.OnConfirmListener {
                override fun onConfirm() {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
                }
            })
            // Either dialog button dismisses the dialog, so both end this activity without a
            // photo.
            setOnDismissListener { finish() }
            show()
            // Type 1 selects the camera wording.
            setTipText(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the permission request is not launched again.
        if (savedInstanceState == null) permission.launch(Manifest.permission.CAMERA)
    }
}
