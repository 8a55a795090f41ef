/*
 * Holds process-wide static counters: a map from string keys to per-key sparse int counts, a
 * running total and one shared sparse count array.
 */
package typing;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class KeyCounters
{
    
    public static final class Counter
    {

        public SparseIntArray counts;

        public Counter()
        {
            new SparseIntArray();
            counts = new SparseIntArray();
        }
    }


    public static HashMap<String, Counter> countersByKey = new HashMap<>();
    public static int total = 0;
    public static SparseIntArray sharedCounts = new SparseIntArray();

    static 
    {
        new SparseIntArray();
    }
}
