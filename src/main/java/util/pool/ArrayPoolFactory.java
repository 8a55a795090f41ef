package util.pool;

import buffers.BufferPool;

/**
 * Each instance builds 100 BufferPool objects up front, in the base constructor.
 */
public final class ArrayPoolFactory extends PoolFactoryBase<BufferPool> {
    @Override
    public BufferPool create() {
        return new BufferPool(0);
    }
}
