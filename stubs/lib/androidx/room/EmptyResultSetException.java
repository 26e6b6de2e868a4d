// Stand-in for androidx.room:room-rxjava2 (EmptyResultSetException), which no registry here serves.
package androidx.room;

/**
 * The error of a Single query that found no row.
 */
public class EmptyResultSetException extends RuntimeException {

  public EmptyResultSetException(String message) {
    super(message);
  }
}
