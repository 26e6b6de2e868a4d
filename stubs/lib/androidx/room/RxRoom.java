// Stand-in for androidx.room:room-rxjava2 (RxRoom), which no registry here serves. Written from the
// calls room-compiler 2.6.1 generates for DAO methods returning Single; RxJava 2 does the work.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {

  private RxRoom() {
  }

  /**
   * Runs the query when subscribed and emits its result. The generated callable throws
   * EmptyResultSetException when a single row was asked for and none came back; that, like any
   * other failure, becomes the Single's error.
   */
  public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
    return Single.create(emitter -> {
      try {
        final T result = callable.call();
        if (result == null) {
          emitter.tryOnError(new EmptyResultSetException("Query returned no result"));
        } else {
          emitter.onSuccess(result);
        }
      } catch (Exception e) {
        emitter.tryOnError(e);
      }
    });
  }
}
