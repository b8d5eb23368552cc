/*
 * Maps a spinner position to a string option stored in the shared AppConfig.defaultOptions, where
 * kind chooses between the notification type and the temperature unit.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;

import app.battery.AppConfig;
import app.battery.OptionData;

import midera.app.mybatteryok.fragment.OptionFragment;

/**
 * Spinner listener: kind 0 stores notifyType by position (temperature, percent, power), any other
 * kind stores temperatureUnit (Celsius, Fahrenheit) and redraws the temperature range. Only a
 * changed value sets prefsDirty.
 */
public final class OptionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final OptionFragment fragment;

    public OptionItemSelectedListener(int kind, OptionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        OptionData d = AppConfig.defaultOptions;
        if (kind == 0) {
            // Positions other than 1 and 2 give temperature, so position 0 and position 5 both
            // store "temperature".
            String type = position == 1 ? "percent" : position == 2 ? "power" : "temperature";
            // Comparing first means a selection equal to the stored value, such as the one a
            // spinner reports for its initial selection, does not mark preferences dirty. A null
            // stored value never matches.
            if (!type.equals(d.notifyType)) {
                d.notifyType = type;
                fragment.prefsDirty = true;
            }
        } else {
            String unit = position == 1 ? "Fahrenheit" : "Celsius";
            if (!unit.equals(d.temperatureUnit)) {
                d.temperatureUnit = unit;
                // The unit is stored before updateTemperatureRange runs.
                fragment.updateTemperatureRange();
                fragment.prefsDirty = true;
            }
        }
    }

    /**
     * A cleared selection leaves the options unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
