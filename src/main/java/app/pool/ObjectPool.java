package app.pool;

/**
 * A pool of reusable objects.
 */
public interface ObjectPool {

    /**
     * Takes an object from the pool.
     */
    Object acquire();

    /**
     * Hands an object back to the pool.
     */
    boolean release(Object item);
}
