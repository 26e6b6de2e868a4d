// Stand-in for the Nucleus 5 library (nucleus5.factory.ReflectionPresenterFactory), written from
// the app's callers; the library's artifacts are not served here.
package nucleus5.factory;

import nucleus5.presenter.Presenter;

/**
 * Creates the presenter named by the view class's {@link RequiresPresenter} through its no-arg
 * constructor.
 */
public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    private ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /**
     * @return a factory for the presenter the view class requires, or null when the class has no
     * {@link RequiresPresenter}.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        return new ReflectionPresenterFactory<>((Class<P>) annotation.value());
    }

    @Override
    public P createPresenter() {
        try {
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + presenterClass.getName(), e);
        }
    }
}
