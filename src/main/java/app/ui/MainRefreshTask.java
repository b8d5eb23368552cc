/*
 * Updates the main screen. Kinds 0 and 1 ask the fragment to refresh its time text. Any other kind
 * copies the current BatteryState.data snapshot into every battery view of the binding. That full
 * update reads shared static state in BatteryState, advances the rotating status message index,
 * turns the health code into a star rating and derives a capacity figure from the charge counter
 * and the percent.
 */
package app.ui;

import java.util.Arrays;

import app.battery.BatteryData;

import layout.MainBinding;

import app.battery.BatteryState;

import midera.app.mybatteryok.component.XGQBatteryView;
import midera.app.mybatteryok.fragment.MainFragment;

public final class MainRefreshTask implements Runnable {
    public final int kind;
    public final MainFragment fragment;

    public MainRefreshTask(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        float rating;
        String message;
        switch (this.kind) {
            case 0:
                fragment.updateTimeText();
                return;
            case 1:
                fragment.updateTimeText();
                return;
            // This branch sets view properties directly, so as with any Android view access it has
            // to run on the UI thread.
            default:
                MainFragment mainFragment = fragment;
                MainBinding binding = mainFragment.binding;
                l1.e.c(binding);
                BatteryData data = BatteryState.data;
                int powerColor = BatteryState.percentColor(data.percent);
                int percent = data.percent;
                // Rotate through the status messages while the status is 2
                if (2 == data.charge) {
                    // The index runs from 0 to 4 and wraps from 4 back to 0, so five entries of
                    // BatteryState.messages are cycled, one per refresh; any other status leaves
                    // the index where it is.
                    BatteryState.messageIndex++;
                    if (BatteryState.messageIndex > 4) {
                        BatteryState.messageIndex = 0;
                    }
                    message = (String) BatteryState.messages.get(BatteryState.messageIndex);
                } else {
                    message = "";
                }
                XGQBatteryView batteryView = binding.batteryView;
                batteryView.getClass();
                l1.e.f("str", message);
                // All three fields are set before invalidate, so the next draw sees color, percent
                // and message together.
                batteryView.powerColor = powerColor;
                batteryView.powerPercent = percent;
                batteryView.powerText = message;
                batteryView.invalidate();
                MainBinding binding2 = mainFragment.binding;
                l1.e.c(binding2);
                String txt = BatteryState.percentText(data.percent);
                binding2.percentText.setText(txt);
                MainBinding binding3 = mainFragment.binding;
                l1.e.c(binding3);
                int color = BatteryState.temperatureColor(data.temperature);
                binding3.temperatureIndicator.setBackgroundColor(color);
                MainBinding binding4 = mainFragment.binding;
                l1.e.c(binding4);
                String temperatureTxt = BatteryState.formatTemperature(data.temperature);
                binding4.temperatureText.setText(temperatureTxt);
                MainBinding binding5 = mainFragment.binding;
                l1.e.c(binding5);
                // Voltage and current are printed as plain integers with a unit suffix, so 4123
                // becomes 4123mV and -350 becomes -350mA.
                String voltageFormat = String.format("%dmV", Arrays.copyOf(new Object[]{data.voltage}, 1));
                binding5.voltageText.setText(voltageFormat);
                MainBinding binding6 = mainFragment.binding;
                l1.e.c(binding6);
                String currentFormat = String.format("%dmA", Arrays.copyOf(new Object[]{data.current}, 1));
                binding6.currentText.setText(currentFormat);
                MainBinding binding7 = mainFragment.binding;
                l1.e.c(binding7);
                String text = BatteryState.powerText(data.power);
                binding7.powerText.setText(text);
                MainBinding binding8 = mainFragment.binding;
                l1.e.c(binding8);
                // Health code to star rating
                switch (data.health) {
                    case 2:
                        rating = 3.0f;
                        break;
                    case 3:
                    case 5:
                    case 7:
                        rating = 2.0f;
                        break;
                    case 4:
                        rating = 1.0f;
                        break;
                    // Any code not listed above, such as 1 or 6, gives zero stars.
                    default:
                        rating = 0.0f;
                        break;
                }
                binding8.healthRating.setRating(rating);
                MainBinding binding9 = mainFragment.binding;
                l1.e.c(binding9);
                // The cycle count is shown as a bare number with no unit.
                String cycleFormat = String.format("%d", Arrays.copyOf(new Object[]{data.cycle_count}, 1));
                binding9.cycleCountText.setText(cycleFormat);
                MainBinding binding10 = mainFragment.binding;
                l1.e.c(binding10);
                String technology = data.technology;
                l1.e.f("value", technology);
                binding10.technologyText.setText(technology);
                MainBinding binding11 = mainFragment.binding;
                l1.e.c(binding11);
                int counter = data.charge_counter;
                int level = data.percent;
                // Counter above 100000 is taken as µAh
                if (counter > 100000) {
                    counter /= 1000;
                }
                // With a positive level the counter is scaled to a full charge using integer
                // division: 3000000 becomes 3000 above, and at 50 percent the text reads 6000mAh.
                // A level of 0 or below skips the division and shows the raw counter, which avoids
                // dividing by zero. A counter of exactly 100000 is not reduced.
                String capacityFormat = level > 0 ? String.format("%dmAh", Arrays.copyOf(new Object[]{Integer.valueOf((counter * 100) / level)}, 1)) : String.format("%dmAh", Arrays.copyOf(new Object[]{Integer.valueOf(counter)}, 1));
                binding11.capacityText.setText(capacityFormat);
                return;
        }
    }
}
