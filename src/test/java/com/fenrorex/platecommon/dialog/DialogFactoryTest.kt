/*
 * Tests DialogFactory builders on a real activity. Each test builds a dialog, shows it, reads
 * texts by view id, clicks buttons and checks both the reported clicks and whether the dialog
 * closed. The shared listener records the clicked view's id and dismisses the dialog. So clicked
 * builds up in click order within a test, and a closed dialog after a click shows the listener got
 * that dialog.
 */
package com.fenrorex.platecommon.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.widget.ProgressingImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and an
     * empty clicked list.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clicked = mutableListOf<Int>()
    private val listener = object : CenterDialog.OnCenterItemClickListener {
        override fun OnCenterItemClick(dialog: CenterDialog, view: View) {
            clicked += view.id
            dialog.dismiss()
        }
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun loadingDialogsSpinAndCancelByBackOnly() {
        // The boolean overload's dialog can be cancelled by a touch outside. The String overload
        // below cannot, but it can still be cancelled.
        val bottom = DialogFactory.createLoadingDialog(activity, true)
        bottom.show()
        // A non-null animation on the image shows its rotation was started once the dialog was
        // shown.
        assertNotNull(bottom.findViewById<ProgressingImageView>(R.id.iv_progress).animation)
        assertTrue(shadowOf(bottom).isCancelableOnTouchOutside)
        val centred = DialogFactory.createLoadingDialog(activity, "ignored")
        centred.show()
        assertFalse(shadowOf(centred).isCancelableOnTouchOutside)
        assertTrue(shadowOf(centred).isCancelable)
    }

    @Test
    fun textDialogReportsLeftTrueRightFalse() {
        val results = mutableListOf<Boolean>()
        // The lambda only records results. The dialog closing after the left click is its own
        // doing: left reports true and right reports false.
        val dialog = DialogFactory.createTextDialog(activity, "T", "C", "L", "R", false) { results += it }
        dialog.show()
        assertEquals("C", dialog.text(R.id.text_tv_content))
        dialog.click(R.id.text_btn_left)
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.click(R.id.text_btn_right)
        assertEquals(listOf(true, false), results)

        // An empty title and an empty left-button text hide those views.
        val bare = DialogFactory.createTextDialog(activity, "", "C", "", "R", true, null)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.text_tv_title).visibility)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.text_btn_left).visibility)
    }

    @Test
    fun commonAndSingleButtonDialogsFillTextsAndReportClicks() {
        val common = DialogFactory.createCommonDialog(activity, "tips", "line one\nline two", "no", "yes", listener)
        common.show()
        // Idling runs posted work before gravity is read. Two-line content ends up start-aligned,
        // while the single short line below stays centred.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tips", common.text(R.id.tv_common_dialog_tips))
        assertEquals("no", common.text(R.id.tv_common_dialog_cancel))
        // The mask keeps only the horizontal part of the gravity, so vertical bits don't affect
        // the check.
        assertEquals(Gravity.START, common.findViewById<TextView>(R.id.tv_common_dialog_content).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        common.click(R.id.tv_common_dialog_cancel)
        assertFalse(common.isShowing)
        common.show()
        common.click(R.id.tv_common_dialog_sure)

        val single = DialogFactory.createSingleBtnDialog(activity, "tips", "short", "ok", listener)
        single.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("short", single.text(R.id.tv_common_dialog_content))
        assertEquals(Gravity.CENTER, single.findViewById<TextView>(R.id.tv_common_dialog_content).gravity)
        single.click(R.id.tv_common_dialog_sure)
        // The cancel and sure clicks from the common dialog come before the single-button dialog's
        // sure click.
        assertEquals(listOf(R.id.tv_common_dialog_cancel, R.id.tv_common_dialog_sure, R.id.tv_common_dialog_sure), clicked)
    }

    @Test
    fun exitTeamAndEditDialogsReportEachButton() {
        val exit = DialogFactory.createExitTeamDialog(activity, "tips", "content", "no", "yes", listener)
        assertEquals("content", exit.text(R.id.tv_exit_team_dialog_content))
        for (id in listOf(R.id.tv_exit_team_dialog_cancel, R.id.tv_exit_team_dialog_sure, R.id.iv_exit_team_dialog_clear_btn)) {
            // Each click closes the dialog through the listener, so it is shown again before the
            // next button is clicked.
            exit.show(); exit.click(id)
        }
        val edit = DialogFactory.createEditDialog(activity, "name", listener)
        assertEquals("name", edit.text(R.id.tv_dialog_title))
        edit.show(); edit.click(R.id.btn_dialog_sure)
        val editTwo = DialogFactory.createEditTwoDialog(activity, "two", listener)
        editTwo.show(); editTwo.click(R.id.btn_dialog_cancel)
        // The cancel click reaches the listener, which closes the dialog.
        assertFalse(editTwo.isShowing)
        assertEquals(listOf(R.id.tv_exit_team_dialog_cancel, R.id.tv_exit_team_dialog_sure, R.id.iv_exit_team_dialog_clear_btn,
            R.id.btn_dialog_sure, R.id.btn_dialog_cancel), clicked)
    }
}
