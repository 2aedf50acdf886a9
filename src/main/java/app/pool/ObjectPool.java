package app.pool;

/**
 * A pool of reusable objects.
 */
public interface ObjectPool<T> {

    /**
     * Takes an object from the pool.
     */
    T acquire();

    /**
     * Hands an object back to the pool.
     */
    boolean release(T item);
}
