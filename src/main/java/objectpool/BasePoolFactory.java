package objectpool;

/**
 * Makes the new objects that a pool hands out when it has none to reuse.
 */
public abstract class BasePoolFactory {
    public abstract Object create();
}
