// Stand-in for the Nucleus 5 library (nucleus5.presenter.RxPresenter), written from the app's
// callers; the library's artifacts are not served here.
package nucleus5.presenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import nucleus5.view.OptionalView;

/**
 * Presenter that publishes its view as an RxJava 2 stream.
 */
public class RxPresenter<V> extends Presenter<V> {

    /**
     * Unlike Nucleus's RxPresenter, this stub has no restartables or deliver helpers.
     */
    private final BehaviorSubject<OptionalView<V>> views = BehaviorSubject.create();

    /**
     * @return the view on every take and drop: the latest one at once on subscribe (once a view was
     * ever taken), an empty OptionalView after a drop, completion when the presenter is destroyed.
     */
    public final Observable<OptionalView<V>> view() {
        return views.hide();
    }

    @Override
    protected void onTakeView(V view) {
        super.onTakeView(view);
        views.onNext(new OptionalView<>(view));
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        views.onNext(new OptionalView<V>(null));
    }

    @Override
    protected void onDestroy() {
        views.onComplete();
        super.onDestroy();
    }
}
