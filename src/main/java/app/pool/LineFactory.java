/*
 * Single shared factory the object pool uses to make new Line objects; its private constructor
 * blocks other instances.
 */
package app.pool;

import model.Line;
import objectpool.BasePoolFactory;

public class LineFactory extends BasePoolFactory {
    private static final LineFactory instance = new LineFactory();

    private LineFactory() {
    }

    public static LineFactory getInstance() {
        return instance;
    }

    @Override
    public Line create() {
        return new Line();
    }
}
