// Stand-in for the Nucleus 5 library (nucleus5.presenter.Presenter), written from the app's
// callers; the library's artifacts are not served here.
package nucleus5.presenter;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base presenter. It outlives its view: the view is handed over with {@link #takeView} and taken
 * back with {@link #dropView}; {@link #destroy} ends it for good.
 */
public class Presenter<V> {

    private V view;
    private final ArrayList<OnDestroyListener> onDestroyListeners = new ArrayList<>();

    public interface OnDestroyListener {
        void onDestroy();
    }

    /**
     * Called once after the presenter is created; savedState is what {@link #onSave} wrote before
     * the process was killed, or null.
     */
    protected void onCreate(Bundle savedState) {
    }

    protected void onDestroy() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onTakeView(V view) {
    }

    protected void onDropView() {
    }

    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    public void removeOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.remove(listener);
    }

    /**
     * @return the attached view, or null between {@link #dropView} and the next {@link #takeView}.
     */
    public final V getView() {
        return view;
    }

    public final void create(Bundle savedState) {
        onCreate(savedState);
    }

    public final void destroy() {
        onDestroy();
        for (OnDestroyListener listener : new ArrayList<>(onDestroyListeners)) {
            listener.onDestroy();
        }
    }

    public final void save(Bundle state) {
        onSave(state);
    }

    public final void takeView(V view) {
        this.view = view;
        onTakeView(view);
    }

    public final void dropView() {
        onDropView();
        this.view = null;
    }
}
