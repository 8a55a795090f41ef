/*
 * Hands out prebuilt objects from a growable array in index order; subclasses choose the element
 * type and how each object is made.
 */
package util.pool;

import org.jbox2d.pooling.IDynamicStack;

public abstract class ObjectPool<E> implements IDynamicStack<E> {
    public int size;
    public E[] pool = null;
    public int nextIndex = 0;

    public abstract E newInstance();

    public abstract E[] newArray(int newSize);

    public ObjectPool() {
        grow(10);
    }

    public final void grow(int newSize) {
        E[] newArray = newArray(newSize);
        if (pool != null) {
            System.arraycopy(pool, 0, newArray, 0, size);
        }
        // This overwrites the copied slots too: growing from 10 to 20 builds 20 new objects.
        for (int i = 0; i < newArray.length; i++) {
            newArray[i] = newInstance();
        }
        pool = newArray;
        size = newArray.length;
    }

    public final E acquire() {
        if (nextIndex >= size) {
            grow(size * 2);
        }
        return pool[nextIndex++];
    }
}
