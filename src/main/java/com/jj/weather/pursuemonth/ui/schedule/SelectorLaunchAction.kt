/*
 * Opens SelectorActivity from the editor through PermissionUtils.runAfterPermission, passing how
 * many images the editor already holds; as a Function0 it fits wherever a no-argument callback is
 * expected.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import app.module.core.common.util.PermissionUtils

class SelectorLaunchAction(private val editor: ScheduleEditorActivity) : Function0<Unit> {
    override fun invoke() {
        PermissionUtils.runAfterPermission(editor) {
            // Code 100 tags the result returned to the editor's onActivityResult.
            editor.startActivityForResult(
                Intent(
                    editor,
                    SelectorActivity::class.java
                ).putExtra(
                    "isSelectorqNumber",
                    // number of images already picked
                    editor.images.size
                ),
                100
            )
        }
    }
}
