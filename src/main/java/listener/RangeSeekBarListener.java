/*
 * Takes the low and high ends of a range seek bar and writes them into the matching pair of
 * warning limits in the shared AppConfig.defaultOptions. It then rewrites the matching check box
 * label with the range and its unit, and marks the fragment's preferences dirty. For temperature,
 * the label shows the values in the unit the user chose, which may differ from the stored ones.
 */
package listener;

import app.battery.AppConfig;
import app.battery.ChangeListener;

import java.util.Arrays;

import layout.OptionBinding;

import midera.app.mybatteryok.fragment.OptionFragment;

/**
 * Range listener that stores low and high in the warning limits chosen by kind: 0 percent, 1
 * charge power, 2 discharge power, and any other kind temperature. It also refreshes the matching
 * label and sets prefsDirty.
 */
public final class RangeSeekBarListener implements ChangeListener {
    public final int kind;
    public final OptionFragment fragment;

    /**
     * Takes the fragment first and the kind second, the reverse of the other option listeners.
     */
    public RangeSeekBarListener(OptionFragment optionFragment, int kind) {
        this.kind = kind;
        this.fragment = optionFragment;
    }

    @Override
    public final void onChanged(int low, int high) {
        OptionFragment optionPanel = fragment;

        // kind is final, so each instance always lands in the same case, and 3 or any other kind
        // outside 0 to 2 is handled as temperature.
        switch (this.kind) {
            case 0:

                AppConfig.defaultOptions.batteryPercentWarnLow = low;
                AppConfig.defaultOptions.batteryPercentWarnHigh = high;
                // Read through the narrower layout.OptionBinding type, which holds only the
                // relabelled check boxes.
                OptionBinding binding = optionPanel.binding;
                l1.e.c(binding);
                Object[] percentArgs = {optionPanel.m(2131886248), low, high};
                // "%%" prints a literal percent sign, so 20 and 80 give "… 20~80 %".
                String percentFormat = String.format("%s %d~%d %%", Arrays.copyOf(percentArgs, 3));
                binding.percentWarnText.setText(percentFormat);
                optionPanel.prefsDirty = true;
                break;
            case 1:

                AppConfig.defaultOptions.batteryPowerChargeWarnLow = low;
                AppConfig.defaultOptions.batteryPowerChargeWarnHigh = high;
                OptionBinding binding2 = optionPanel.binding;
                l1.e.c(binding2);
                Object[] chargeArgs = {optionPanel.m(2131886249), low, high};
                // Power limits are whole watts.
                String chargeFormat = String.format("%s %d~%d W", Arrays.copyOf(chargeArgs, 3));
                binding2.powerChargeWarnText.setText(chargeFormat);
                optionPanel.prefsDirty = true;
                break;
            case 2:

                AppConfig.defaultOptions.batteryPowerDischargeWarnLow = low;
                AppConfig.defaultOptions.batteryPowerDischargeWarnHigh = high;
                OptionBinding binding3 = optionPanel.binding;
                l1.e.c(binding3);
                Object[] dischargeArgs = {optionPanel.m(2131886250), low, high};
                // Same format as the charge label: low 5 and high 30 end the label with "5~30 W".
                String dischargeFormat = String.format("%s %d~%d W", Arrays.copyOf(dischargeArgs, 3));
                binding3.powerDischargeWarnText.setText(dischargeFormat);
                optionPanel.prefsDirty = true;
                break;
            default:

                // Only the exact value "Celsius" stores the values directly. Any other unit is
                // treated as Fahrenheit.
                if ("Celsius".equals(AppConfig.defaultOptions.temperatureUnit)) {
                    // For example, 20 and 45 are stored as they are and labelled "… 20~45 °C".
                    AppConfig.defaultOptions.batteryTemperatureWarnLow = low;
                    AppConfig.defaultOptions.batteryTemperatureWarnHigh = high;
                    OptionBinding binding4 = optionPanel.binding;
                    l1.e.c(binding4);
                    Object[] celsiusArgs = {optionPanel.m(2131886251), low, high};
                    String celsiusFormat = String.format("%s %d~%d °C", Arrays.copyOf(celsiusArgs, 3));
                    binding4.temperatureWarnText.setText(celsiusFormat);
                } else {
                    // Limits are stored in Celsius
                    AppConfig.defaultOptions.batteryTemperatureWarnLow = (low - 32) * 5 / 9;
                    // Integer arithmetic truncates toward zero, so 100 and 113 °F store 37 and 45,
                    // and 0 °F stores -17 because -160 / 9 is -17.
                    AppConfig.defaultOptions.batteryTemperatureWarnHigh = (high - 32) * 5 / 9;
                    OptionBinding binding5 = optionPanel.binding;
                    l1.e.c(binding5);
                    Object[] fahrenheitArgs = {optionPanel.m(2131886251), low, high};
                    String fahrenheitFormat = String.format("%s %d~%d °F", Arrays.copyOf(fahrenheitArgs, 3));
                    // The label shows the Fahrenheit values as chosen, not the converted ones that
                    // are stored.
                    binding5.temperatureWarnText.setText(fahrenheitFormat);
                }
                // Set once after either temperature branch, so both units mark preferences dirty.
                optionPanel.prefsDirty = true;
                break;
        }
    }
}
