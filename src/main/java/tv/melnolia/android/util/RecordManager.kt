/*
 * Runs the save and delete flows for a recording and keeps the view informed through a
 * confirmation dialog, a progress snackbar and failure dialogs. saveOrDelete picks the branch from
 * the record's toDelete flag. Deletion first needs the user's confirmation. Both branches open an
 * indefinite snackbar through showProgress, run the model call, then dismiss it and report the
 * outcome on the main thread. Each result is posted as a RecordedUpdateEvent on rxBus, and the
 * subscription made in init hands such events to updateCallback until destroy disposes it.
 */
package tv.melnolia.android.util

import android.content.res.Resources
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import io.reactivex.disposables.Disposable
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseViewType
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.subscribeSafe

/**
 * viewCallback receives a function that needs a view and decides whether and when to run it, so
 * dialogs and model calls only happen if it supplies one.
 */
class RecordManager(
    private val recordedRepository: RecordedRepository,
    private val model: Model,
    private val rxBus: RxBus,
    private val res: Resources,
    private val viewCallback: (callback: (BaseViewType<*>) -> Unit) -> Unit
) {
    private val disposable: Disposable
    /**
     * Last event handed to updateCallback, kept so that an equal event arriving right after it is
     * skipped.
     */
    private var event: RecordedUpdateEvent? = null
    /**
     * No-op until updateCallback() is called, so events that arrive before then are dropped.
     */
    private var updateCallback: (record: Recorded, epg: Epg?) -> Unit = { _, _ -> }
    /**
     * Snackbar shared by both operations; whichever result arrives dismisses whatever snackbar is
     * current.
     */
    private var dialog: Snackbar? = null

    init {
        // Events are compared by equals, so posting the same record and Epg twice in a row
        // triggers updateCallback only once.
        disposable = rxBus.register(RecordedUpdateEvent::class)
            .filter { it != event }
            .subscribeSafe { event ->
                this.event = event
                updateCallback.invoke(event.recorded, event.epg)
            }
    }

    /**
     * callback gets true when the model call succeeds or completes, and false when it fails or the
     * user declines deletion.
     */
    fun saveOrDelete(record: Recorded, callback: (success: Boolean) -> Unit = {}) {
        if (record.toDelete) {
            askToDelete(record, callback)

        } else {
            save(record, callback)
        }
    }

    /**
     * A cached record with the same id_broadcast is flagged toDelete and routed to deletion. When
     * nothing is found, asRecorded goes through as is, so its own flag decides. A failed lookup is
     * ignored and callback is never invoked.
     */
    fun saveOrDeleteWithoutChannelByRecorded(
        asRecorded: Recorded,
        callback: (success: Boolean) -> Unit = {}
    ) {
        // Ищем в кэше запись с таким Id трансляции: если нашли, то удаляем, а если нет, то сохраняем
        recordedRepository.getMaybeRecordByBroadcastId(asRecorded.id_broadcast)
            .map { r -> r.also { it.toDelete = true } }
            .subscribeSafe(
                { saveOrDelete(asRecorded, callback) },
                { },
                { saveOrDelete(it, callback) }
            )
    }

    /**
     * Replaces any earlier callback and returns this so it can be chained after construction.
     */
    fun updateCallback(updateCallback: (record: Recorded, epg: Epg?) -> Unit): RecordManager {
        this.updateCallback = updateCallback
        return this
    }

    /**
     * The dialog cannot be cancelled, so callback is always answered by one of the two buttons.
     * Answering "no" leaves the model untouched.
     */
    private fun askToDelete(record: Recorded, callback: (success: Boolean) -> Unit) {
        withView {
            it.dialog()
                .setMessage(res.getString(R.string.alert_delete_info, record.name))
                .apply { setPositiveButton(android.R.string.yes) { _, _ -> delete(record, callback) } }
                .apply { setNegativeButton(android.R.string.no) { _, _ -> callback.invoke(false) } }
                .setCancelable(false)
                .show()
        }
    }

    private fun delete(record: Recorded, callback: (success: Boolean) -> Unit) {
        showProgress(false) {
            // The result handlers below are defined by the call: success carries an Epg,
            // completion carries none.
            model.deleteRecord(record)
                .doOnSuccess {
                    // Looper.isCurrentThread exists only from API 23, so older devices always take
                    // the posted branch. On the main thread the result is handled at once. From
                    // any other thread it is posted to the main looper 1000 ms later.
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            callback.invoke(true)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                callback.invoke(true)
                            }, 1000)
                        }
                    }
                }
                .doOnError {
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            // false selects the delete-failure message.
                            showError(false)
                            callback.invoke(false)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                showError(false)
                                callback.invoke(false)
                            }, 1000)
                        }
                    }
                }
                .doOnComplete {
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            callback.invoke(true)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                callback.invoke(true)
                            }, 1000)
                        }
                    }
                }
                .subscribeSafe(onComplete = {
                    rxBus.post(RecordedUpdateEvent(record, null))
                }, success = {
                    rxBus.post(RecordedUpdateEvent(record, it))
                })
        }
    }

    /**
     * Same result handling as delete, but it calls addToRecords, shows the save messages and needs
     * no confirmation.
     */
    private fun save(record: Recorded, callback: (success: Boolean) -> Unit) {
        showProgress(true) {
            model.addToRecords(record)
                .doOnSuccess {
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            callback.invoke(true)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                callback.invoke(true)
                            }, 1000)
                        }
                    }
                }
                .doOnError {
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            showError(true)
                            callback.invoke(false)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                showError(true)
                                callback.invoke(false)
                            }, 1000)
                        }
                    }
                }
                .doOnComplete {
                    with(Looper.getMainLooper()) {
                        if (SDK_INT >= M && isCurrentThread) {
                            dialog?.dismiss()
                            callback.invoke(true)

                        } else {
                            Handler(this).postDelayed({
                                dialog?.dismiss()
                                callback.invoke(true)
                            }, 1000)
                        }
                    }
                }
                .subscribeSafe(onComplete = {
                    rxBus.post(RecordedUpdateEvent(record, null))
                }, success = {
                    rxBus.post(RecordedUpdateEvent(record, it))
                })
        }
    }

    private fun withView(callback: (view: BaseViewType<*>) -> Unit) {
        viewCallback.invoke(callback)
    }

    private fun showError(isSave: Boolean) {
        withView {
            it.failureDialog(if (isSave) {
                R.string.records_failed_save
            } else {
                R.string.records_failed_delete
            })
        }
    }

    /**
     * The viewCallback parameter shadows the constructor property, so the call below runs the
     * model operation rather than requesting a view.
     */
    private fun showProgress(isSave: Boolean, viewCallback: () -> Unit) {
        withView {
            val msg = if (isSave) {
                R.string.alert_add_record_loading_title
            } else {
                R.string.show_is_being_removed
            }

            // Dismissing first keeps at most one progress snackbar on screen when operations
            // overlap.
            dialog?.dismiss()
            dialog = it.snackbar(msg, LENGTH_INDEFINITE)

            viewCallback.invoke()
        }
    }

    /**
     * Only the bus subscription is dropped. Operations already running still dismiss their
     * snackbar and invoke their callbacks.
     */
    fun destroy() {
        disposable.dispose()
    }
}
