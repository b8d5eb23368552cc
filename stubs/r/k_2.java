// Stands for androidx.collection.SimpleArrayMap.
package r;

import androidx.collection.SimpleArrayMap;

public class k_2 extends SimpleArrayMap<Object, Object> {
}
