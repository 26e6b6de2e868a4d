// Stand-in for the Nucleus 5 library (nucleus5.factory.PresenterFactory), written from the app's
// callers; the library's artifacts are not served here.
package nucleus5.factory;

import nucleus5.presenter.Presenter;

/**
 * Creates the presenter of a view.
 */
public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
