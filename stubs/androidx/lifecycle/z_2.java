// Stands for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class z_2 extends MutableLiveData<Object> {
    public z_2(Object value) {
        super(value);
    }
}
