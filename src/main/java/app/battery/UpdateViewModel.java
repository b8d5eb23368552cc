/*
 * Holds one observable value, starting at 0, that CommandReceiver posts 1 into.
 */
package app.battery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UpdateViewModel extends ViewModel {
    public final MutableLiveData<Object> liveData = new MutableLiveData<>(0);
}
