/*
 * Contract a view implements so presenters can show snackbars, build dialogs, request an unlock
 * and run the channel selection dialog.
 */
package tv.melnolia.android.ui.base

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.PeriodicRecord

interface BaseViewType<Binding: ViewDataBinding> {
    fun snackbar(message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar
    fun snackbar(message: Int, duration: Int = Snackbar.LENGTH_LONG): Snackbar
    fun unlock(checkPin: Boolean, callback: () -> Unit)
    fun dialog(): AlertDialog.Builder
    fun failureDialog(title: Int): AlertDialog
    /**
     * The callback returns the chosen id and whether the choice is once; the periodic records can
     * later be swapped through updateSelectChannelDialogPeriodicRecords.
     */
    fun showSelectChannelDialog(choices: List<Channel>, periodicRecords: List<PeriodicRecord>, callback: (id: Long, once: Boolean) -> Unit)
    fun updateSelectChannelDialogPeriodicRecords(periodicRecords: List<PeriodicRecord>)
}
