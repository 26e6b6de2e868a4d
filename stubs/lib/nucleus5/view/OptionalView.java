// Stand-in for the Nucleus 5 library (the view wrapper its RxPresenter.view() emits), written from
// the app's callers; the library's artifacts are not served here.
package nucleus5.view;

/**
 * A view that may be absent: view is null while the presenter has no view.
 */
public final class OptionalView<V> {

    public final V view;

    public OptionalView(V view) {
        this.view = view;
    }
}
