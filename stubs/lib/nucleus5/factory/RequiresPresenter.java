// Stand-in for the Nucleus 5 library (nucleus5.factory.RequiresPresenter), written from the app's
// callers; the library's artifacts are not served here.
package nucleus5.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import nucleus5.presenter.Presenter;

/**
 * Names the presenter class a view gets; read at run time by {@link ReflectionPresenterFactory}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
