package app.battery;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

public final class UpdateViewModel extends ViewModel {
    /**
     * Holds 0 at start, and CommandReceiver sets 1 on an updateUI command.
     */
    public final z_2 liveData = new z_2(0);
}
