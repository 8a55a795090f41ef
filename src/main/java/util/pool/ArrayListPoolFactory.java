package util.pool;

import holders.ArrayListHolder;

/**
 * Each instance builds 100 ArrayListHolder objects up front, in the base constructor.
 */
public final class ArrayListPoolFactory extends PoolFactoryBase<ArrayListHolder> {
    @Override
    public ArrayListHolder create() {
        return new ArrayListHolder();
    }
}
