/*
 * Single shared factory the object pool uses to make new Item objects.
 */
package app.pool;

import model.Item;
import objectpool.BasePoolFactory;

public class ItemFactory extends BasePoolFactory {
    private static final ItemFactory instance = new ItemFactory();
    private ItemFactory() {}

    public static ItemFactory getInstance() {
        return instance;
    }

    @Override
    public Item create() {
        // Each call returns a new Item.
        return new Item();
    }
}
