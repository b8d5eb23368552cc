/*
 * Broadcast receiver whose kind fixes how target is used: kind 0 treats target as MainActivity and
 * forwards an update command to its view model, any other kind treats target as a ChangeHandler
 * and calls it on every broadcast.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import listeners.ChangeHandler;

import midera.app.mybatteryok.MainActivity;

public final class CommandReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    /**
     * Pairing kind and target wrongly ends in a ClassCastException on the first broadcast
     * received.
     */
    public CommandReceiver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // A null intent or a missing extra leaves message null, and the literal-first
                // equals then simply returns false.
                String message = intent != null ? intent.getStringExtra("mybatteryok_message") : null;
                if ("mybatteryok_command_updateUI".equals(message)) {
                    UpdateViewModel updateVM = ((MainActivity) target).viewModel;
                    MutableLiveData<Object> updateData = updateVM.liveData;
                    // store the pending value and schedule its delivery on the main thread once
                    Integer value = 1;
                    updateData.postValue(value);
                }
                return;
            default:
                ((ChangeHandler) target).handleChange();
                return;
        }
    }
}
