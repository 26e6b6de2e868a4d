package tv.melnolia.common.model.synchronization

/**
 * A failed synchronization step, logged with its cause.
 */
class SynchronizationException(message: String, cause: Throwable? = null) : Exception(message, cause)
