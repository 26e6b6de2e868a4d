/*
 * Shares one PublishSubject as an app-wide bus: typed events or integer ids are posted, and
 * subscribers receive only matching events posted after they subscribe.
 */
package tv.melnolia.common.model.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
class RxBus @Inject constructor() {

    interface RxBusEvent

    companion object {
        const val SAMPLE_EVENT = 1
    }

    private val bus = PublishSubject.create<RxBusEvent>()

    fun <T: RxBusEvent> register(desiredClass: KClass<T>, predicate: ((T) -> Boolean) = { true }) =
            bus.ofType(desiredClass.java)
                    .filter { event -> predicate(event) }

    fun post(event: RxBusEvent) = bus.onNext(event)

    fun post(event: Int) = bus.onNext(SimpleEvent(event))

    /**
     * Emits the bare id, so post(1) reaches register(1) subscribers as 1.
     */
    fun register(eventId: Int) =
            bus.ofType(SimpleEvent::class.java)
                    .map(SimpleEvent::eventId)
                    .filter { it == eventId }

    /**
     * Private, so int events only enter through post(Int).
     */
    private class SimpleEvent(val eventId: Int) : RxBusEvent
}
