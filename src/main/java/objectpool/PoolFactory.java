package objectpool;

import java.util.List;

/**
 * Makes the objects of a pool of T and the lists that hold them.
 */
public interface PoolFactory<T> {
    List<T> createList(int size);

    T create();
}
