/*
 * Each instance has one kind: onCheckedChanged writes the new checked state into the flag that
 * kind selects in the shared AppConfig.defaultOptions, then marks the fragment's preferences
 * dirty.
 */
package listener;

import android.widget.CompoundButton;

import app.battery.AppConfig;
import app.battery.OptionData;

import midera.app.mybatteryok.fragment.OptionFragment;

/**
 * Check box listener that stores the option chosen by kind, in the order OptionFragment attaches
 * them: 0 update auto, 1 hideme, 2 force awake, 3 percent, 4 temperature, 5 charge and
 * 6 discharge warnings, 7 alert loop, any other kind notify. It also sets prefsDirty.
 */
public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final OptionFragment fragment;

    public OptionCheckedListener(int kind, OptionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The options object is read from the static field on each call, not captured at
        // construction, so a replaced AppConfig.defaultOptions still receives the change.
        OptionData d = AppConfig.defaultOptions;
        // Kinds outside 0 to 7, negative ones too, all fall to notifyEnable; for example, kind 8
        // or -1 sets notifyEnable.
        switch (kind) {
            case 0:
                d.updateAutoEnable = isChecked;
                break;
            case 1:
                d.hidemeEnable = isChecked;
                break;
            case 2:
                d.alertForceAwakeEnable = isChecked;
                break;
            case 3:
                d.batteryPercentWarnEnable = isChecked;
                break;
            case 4:
                d.batteryTemperatureWarnEnable = isChecked;
                break;
            case 5:
                d.batteryPowerChargeWarnEnable = isChecked;
                break;
            case 6:
                d.batteryPowerDischargeWarnEnable = isChecked;
                break;
            case 7:
                d.alertLoopEnable = isChecked;
                break;
            default:
                d.notifyEnable = isChecked;
                break;
        }
        // Set on every call, even when the stored flag already had this value, unlike the spinner
        // listener, which compares first.
        fragment.prefsDirty = true;
    }
}
