package util.pool;

import org.jbox2d.common.Mat22;

/**
 * Each instance builds 100 Mat22 objects up front, in the base constructor.
 */
public final class ListPoolFactory extends PoolFactoryBase<Mat22> {
    @Override
    public Mat22 create() {
        return new Mat22();
    }
}
