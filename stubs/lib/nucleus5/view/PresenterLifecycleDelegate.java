// Stand-in for the Nucleus 5 library (nucleus5.view.PresenterLifecycleDelegate), written from the
// app's callers; the library's artifacts are not served here.
package nucleus5.view;

import android.os.Bundle;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.PresenterStorage;
import nucleus5.presenter.Presenter;

/**
 * Drives a presenter from the lifecycle of the fragment or activity that owns this delegate.
 * The presenter is created lazily through the factory, kept in {@link PresenterStorage} across
 * configuration changes (its id travels in the saved Bundle), gets the view on resume, loses it on
 * pause, and is destroyed when the owner finishes.
 */
public final class PresenterLifecycleDelegate<P extends Presenter> {

    private static final String PRESENTER_KEY = "presenter";
    private static final String PRESENTER_ID_KEY = "presenter_id";

    private PresenterFactory<P> presenterFactory;
    private P presenter;
    private Bundle bundle;
    private boolean presenterHasView;

    public PresenterLifecycleDelegate(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    /**
     * Takes effect for a presenter not created yet; call it before the first {@link #getPresenter}.
     */
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /**
     * @return the presenter, found again by the saved id or newly created (and given its saved
     * state); null when there is no factory or the factory gives null.
     */
    public P getPresenter() {
        if (presenter == null && presenterFactory != null) {
            if (bundle != null) {
                presenter = PresenterStorage.INSTANCE.getPresenter(bundle.getString(PRESENTER_ID_KEY));
            }
            if (presenter == null) {
                presenter = presenterFactory.createPresenter();
                if (presenter != null) {
                    PresenterStorage.INSTANCE.add(presenter);
                    presenter.create(bundle == null ? null : bundle.getBundle(PRESENTER_KEY));
                }
            }
            if (presenter != null) {
                bundle = null;
            }
        }
        return presenter;
    }

    /**
     * @return the Bundle for the owner to save and hand back to {@link #onRestoreInstanceState}.
     */
    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        getPresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.save(presenterState);
            state.putBundle(PRESENTER_KEY, presenterState);
            state.putString(PRESENTER_ID_KEY, PresenterStorage.INSTANCE.getId(presenter));
        }
        return state;
    }

    /**
     * Call it before the first {@link #getPresenter}, with the Bundle {@link #onSaveInstanceState}
     * returned.
     */
    public void onRestoreInstanceState(Bundle presenterState) {
        bundle = presenterState;
    }

    @SuppressWarnings("unchecked")
    public void onResume(Object view) {
        getPresenter();
        if (presenter != null && !presenterHasView) {
            presenter.takeView(view);
            presenterHasView = true;
        }
    }

    public void onPause() {
        if (presenter != null && presenterHasView) {
            presenter.dropView();
            presenterHasView = false;
        }
    }

    /**
     * @param isFinal true when the owner goes away for good (not a configuration change): the
     *                presenter is then destroyed and leaves the storage.
     */
    public void onDestroy(boolean isFinal) {
        if (presenter != null && isFinal) {
            presenter.destroy();
            presenter = null;
        }
    }
}
