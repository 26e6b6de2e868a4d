// Stand-in for the Nucleus 5 library (nucleus5.factory.PresenterStorage), written from the app's
// callers; the library's artifacts are not served here.
package nucleus5.factory;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.UUID;

import nucleus5.presenter.Presenter;

/**
 * Process-wide store that keeps presenters alive across configuration changes. A view saves the
 * presenter's id in its Bundle and finds the same instance again by it; a destroyed presenter
 * leaves the store. Ids are random, so an id saved before the process died matches nothing.
 */
public enum PresenterStorage {

    INSTANCE;

    private final HashMap<String, Presenter> idToPresenter = new HashMap<>();
    private final IdentityHashMap<Presenter, String> presenterToId = new IdentityHashMap<>();

    public void add(final Presenter presenter) {
        final String id = presenter.getClass().getSimpleName() + "/" + UUID.randomUUID();
        idToPresenter.put(id, presenter);
        presenterToId.put(presenter, id);
        presenter.addOnDestroyListener(new Presenter.OnDestroyListener() {
            @Override
            public void onDestroy() {
                idToPresenter.remove(id);
                presenterToId.remove(presenter);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <P> P getPresenter(String id) {
        return id == null ? null : (P) idToPresenter.get(id);
    }

    public String getId(Presenter presenter) {
        return presenterToId.get(presenter);
    }
}
