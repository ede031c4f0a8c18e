/*
 * Single shared factory that makes a new LineItem on each create call; getInstance always returns
 * the same object.
 */
package app.pool;

import model.LineItem;
import objectpool.BasePoolFactory;

public class LineItemFactory extends BasePoolFactory {
    private static final LineItemFactory instance = new LineItemFactory();

    private LineItemFactory() {
    }

    public static LineItemFactory getInstance() {
        return instance;
    }

    @Override
    public LineItem create() {
        return new LineItem();
    }
}
