/*
 * Preallocates 100 objects through the subclass's create(), which runs from this constructor, and
 * keeps a read position in index starting at 0.
 */
package util.pool;

public abstract class PoolFactoryBase<E> {
    public final Object[] slots = new Object[100];
    public int index;
    public final Object[] cleanupHelper;

    public PoolFactoryBase() {
        // Fills every slot up front.
        for (int i = 0; i < 100; i++) {
            slots[i] = create();
        }
        index = 0;
        cleanupHelper = new Object[10];
    }

    public abstract E create();
}
