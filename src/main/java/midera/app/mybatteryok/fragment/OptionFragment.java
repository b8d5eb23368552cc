/*
 * Shows and edits the app's stored options. x inflates the layout, checks each needed child view,
 * fills each widget from the shared AppConfig.defaultOptions object, and only then attaches
 * listeners. C copies that object's options into AppConfig.mysp under fixed keys in one commit. H
 * may start an automatic update check by clicking the update button. The binding field ties these
 * together: x sets it and y clears it, and updateTemperatureRange and H both need it set.
 */
package midera.app.mybatteryok.fragment;

import app.battery.OptionData;
import app.battery.AppConfig;

import databinding.OptionBinding;

import app.update.OptionDialog;

import app.ui.OptionClickListener;
import listener.OptionCheckedListener;
import listener.RangeSeekBarListener;
import app.ui.SampleIntervalListener;
import listener.OptionItemSelectedListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b0.t_2;

import q0.b_2;

import midera.app.mybatteryok.DoubleValueSeekBarView;

/**
 * Options screen. It fills the widgets from AppConfig.defaultOptions, and C writes all options to
 * AppConfig.mysp at once, but only while prefsDirty is set.
 */
public final class OptionFragment extends t_2 {
    /**
     * Set only once x has found every child view, and cleared by y. updateTemperatureRange and H
     * read it, so both need x to have run since the last y.
     */
    public OptionBinding binding;

    @Override
    public final void y() {
        this.D = true;
        // After this, a call to H or updateTemperatureRange before x runs again would dereference
        // null.
        this.binding = null;
    }

    /**
     * 修改过控件对应的OptionData中的配置，那么在C()中需要将配置写入SharedPreferences
     */
    public boolean prefsDirty = false;

    @Override
    public final void D() {
        this.D = true;
    }

    @Override
    public final void C() {
        // All keys go through one editor and one commit, so a change to any single option rewrites
        // the whole set.
        if (prefsDirty) {
            OptionData d = AppConfig.defaultOptions;
            SharedPreferences.Editor spEditor = AppConfig.mysp.edit();
            d = AppConfig.defaultOptions;
            // These key strings are the stored form, and renaming one leaves values saved under
            // the old key unread.
            spEditor.putString("language", d.language);
            spEditor.putLong("run_version", d.runVersion);
            spEditor.putBoolean("notify_enable", d.notifyEnable);
            spEditor.putBoolean("hideme_enable", d.hidemeEnable);
            spEditor.putString("temperature_unit", d.temperatureUnit);
            spEditor.putBoolean("battery_percent_warn_enable", d.batteryPercentWarnEnable);
            spEditor.putInt("battery_percent_warn_low", d.batteryPercentWarnLow);
            spEditor.putInt("battery_percent_warn_high", d.batteryPercentWarnHigh);
            spEditor.putBoolean("battery_temperature_warn_enable", d.batteryTemperatureWarnEnable);
            spEditor.putInt("battery_temperature_warn_low", d.batteryTemperatureWarnLow);
            spEditor.putInt("battery_temperature_warn_high", d.batteryTemperatureWarnHigh);
            spEditor.putBoolean("battery_power_charge_warn_enable", d.batteryPowerChargeWarnEnable);
            spEditor.putInt("battery_power_charge_warn_low", d.batteryPowerChargeWarnLow);
            spEditor.putInt("battery_power_charge_warn_high", d.batteryPowerChargeWarnHigh);
            spEditor.putBoolean("battery_power_discharge_warn_enable", d.batteryPowerDischargeWarnEnable);
            spEditor.putInt("battery_power_discharge_warn_low", d.batteryPowerDischargeWarnLow);
            spEditor.putInt("battery_power_discharge_warn_high", d.batteryPowerDischargeWarnHigh);
            spEditor.putBoolean("alert_loop_enable", d.alertLoopEnable);
            // x divides this value by 1000 to show seconds, so it is kept in milliseconds.
            spEditor.putInt("alert_interval", d.alertInterval);
            spEditor.putBoolean("alert_force_awake_enable", d.alertForceAwakeEnable);
            spEditor.putString("notify_type", d.notifyType);
            spEditor.putBoolean("update_auto_enable", d.updateAutoEnable);
            // H compares this value with System.currentTimeMillis, so it is a millisecond
            // timestamp.
            spEditor.putLong("update_auto_last_time", d.updateAutoLastTime);
            // commit writes synchronously on the calling thread and returns whether it succeeded.
            // Its result is not checked, and the flag below is cleared either way.
            spEditor.commit();
            prefsDirty = false;
        }
        this.D = true;
    }

    /**
     * Each range listener is made once per fragment with this fragment and a code. The codes 0, 3,
     * 1 and 2 go to percent, temperature, charge and discharge, which is not declaration order, so
     * each code must stay with its bar.
     */
    public final RangeSeekBarListener percentRangeListener = new RangeSeekBarListener(this, 0);

    public final RangeSeekBarListener temperatureRangeListener = new RangeSeekBarListener(this, 3);

    public final RangeSeekBarListener chargeRangeListener = new RangeSeekBarListener(this, 1);

    public final RangeSeekBarListener dischargeRangeListener = new RangeSeekBarListener(this, 2);

    /**
     * Rebuilds the temperature bar's bounds, thumbs and checkbox label from the stored Celsius
     * values, in the unit named by temperatureUnit. Any value other than exactly "Celsius", null
     * included, takes the Fahrenheit branch.
     */
    public final void updateTemperatureRange() {
        OptionData d = AppConfig.defaultOptions;
        if ("Celsius".equals(d.temperatureUnit)) {
            binding.temperatureRangeSeekBar.setMinValue(-25);
            binding.temperatureRangeSeekBar.setMaxValue(85);
            int low = d.batteryTemperatureWarnLow;
            int high = d.batteryTemperatureWarnHigh;
            binding.temperatureRangeSeekBar.setCurrentMinValue(low);
            binding.temperatureRangeSeekBar.setCurrentMaxValue(high);
            // With a low of 0 and a high of 45, the label ends in " 0~45 °C".
            binding.temperatureWarnCheck.setText(String.format("%s %d~%d °C",
                    m(2131886251), low, high));
        } else {
            // stored values are Celsius, shown as Fahrenheit
            binding.temperatureRangeSeekBar.setMinValue(-25 * 9 / 5 + 32);
            // With integer arithmetic the bounds come to -13 °F (-225 / 5 = -45, plus 32) and 185
            // °F (765 / 5 = 153, plus 32), which match the Celsius range of -25 to 85.
            binding.temperatureRangeSeekBar.setMaxValue(85 * 9 / 5 + 32);

            // Integer division truncates toward zero. So 1 °C gives 9 / 5 = 1, plus 32, which is
            // 33 °F, and -1 °C gives 31 °F; the thumbs and label show these truncated values.
            int low = d.batteryTemperatureWarnLow * 9 / 5 + 32;
            int high = d.batteryTemperatureWarnHigh * 9 / 5 + 32;
            binding.temperatureRangeSeekBar.setCurrentMinValue(low);
            binding.temperatureRangeSeekBar.setCurrentMaxValue(high);
            binding.temperatureWarnCheck.setText(String.format("%s %d~%d °F",
                    m(2131886251), low, high));
        }
    }

    /**
     * Inflates the layout without attaching it to container, checks each needed child, then fills
     * and wires the widgets. It throws NullPointerException naming the first missing view, and
     * rethrows a failed package lookup unchecked.
     */
    @Override
    public final View x(
            LayoutInflater inflater,
            ViewGroup container) {
        View view = inflater.inflate(2131492915, container, false);
        // The inflated root must be a CoordinatorLayout, or this cast throws ClassCastException.
        // It becomes the binding's root, which x returns.
        CoordinatorLayout root = (CoordinatorLayout) view;

        // Look up every required child view; the first one missing is reported below.
        OptionBinding bound = null;
        // id always holds the id being looked up, so after a break it names the view that failed.
        // For example, a missing second card leaves id at 2131296496.
        int id = 2131296464;
        lookup:
        {
            // The scroll view and the card views are only checked for presence and are not passed
            // to OptionBinding.
            if ((ScrollView) b_2.c(view, id) == null) break lookup;
            id = 2131296485;
            CheckBox alertForceAwakeCheck = (CheckBox) b_2.c(view, id);
            if (alertForceAwakeCheck == null) break lookup;
            id = 2131296486;
            SeekBar alertIntervalSeekBar = (SeekBar) b_2.c(view, id);
            if (alertIntervalSeekBar == null) break lookup;
            id = 2131296487;
            CheckBox alertLoopCheck = (CheckBox) b_2.c(view, id);
            if (alertLoopCheck == null) break lookup;
            id = 2131296495;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296496;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296497;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296498;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296499;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296500;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296501;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296502;
            if ((CardView) b_2.c(view, id) == null) break lookup;
            id = 2131296518;
            CheckBox hidemeCheck = (CheckBox) b_2.c(view, id);
            if (hidemeCheck == null) break lookup;
            id = 2131296525;
            Button optionButton = (Button) b_2.c(view, id);
            if (optionButton == null) break lookup;
            id = 2131296536;
            CheckBox notifyEnableCheck = (CheckBox) b_2.c(view, id);
            if (notifyEnableCheck == null) break lookup;
            id = 2131296537;
            Spinner notifyTypeSpinner = (Spinner) b_2.c(view, id);
            if (notifyTypeSpinner == null) break lookup;
            id = 2131296548;
            CheckBox percentWarnCheck = (CheckBox) b_2.c(view, id);
            if (percentWarnCheck == null) break lookup;
            id = 2131296549;
            DoubleValueSeekBarView percentRangeSeekBar = (DoubleValueSeekBarView) b_2.c(view, id);
            if (percentRangeSeekBar == null) break lookup;
            id = 2131296552;
            CheckBox chargeWarnCheck = (CheckBox) b_2.c(view, id);
            if (chargeWarnCheck == null) break lookup;
            id = 2131296553;
            DoubleValueSeekBarView chargeRangeSeekBar = (DoubleValueSeekBarView) b_2.c(view, id);
            if (chargeRangeSeekBar == null) break lookup;
            id = 2131296554;
            CheckBox dischargeWarnCheck = (CheckBox) b_2.c(view, id);
            if (dischargeWarnCheck == null) break lookup;
            id = 2131296555;
            DoubleValueSeekBarView dischargeRangeSeekBar = (DoubleValueSeekBarView) b_2.c(view, id);
            if (dischargeRangeSeekBar == null) break lookup;
            id = 2131296561;
            CheckBox temperatureWarnCheck = (CheckBox) b_2.c(view, id);
            if (temperatureWarnCheck == null) break lookup;
            id = 2131296563;
            DoubleValueSeekBarView temperatureRangeSeekBar = (DoubleValueSeekBarView) b_2.c(view, id);
            if (temperatureRangeSeekBar == null) break lookup;
            id = 2131296567;
            Spinner temperatureUnitSpinner = (Spinner) b_2.c(view, id);
            if (temperatureUnitSpinner == null) break lookup;
            id = 2131296568;
            CheckBox updateAutoCheck = (CheckBox) b_2.c(view, id);
            if (updateAutoCheck == null) break lookup;
            id = 2131296569;
            Button updateButton = (Button) b_2.c(view, id);
            if (updateButton == null) break lookup;
            id = 2131296570;
            TextView versionText = (TextView) b_2.c(view, id);
            if (versionText == null) break lookup;
            // Reached only when every lookup succeeded; any break leaves bound null.
            bound = new OptionBinding(root, alertForceAwakeCheck, alertIntervalSeekBar, alertLoopCheck,
                    hidemeCheck, optionButton, notifyEnableCheck, notifyTypeSpinner, percentWarnCheck,
                    percentRangeSeekBar, chargeWarnCheck, chargeRangeSeekBar, dischargeWarnCheck,
                    dischargeRangeSeekBar, temperatureWarnCheck, temperatureRangeSeekBar,
                    temperatureUnitSpinner, updateAutoCheck, updateButton, versionText);
        }
        if (bound == null) {
            // getResourceName turns the failing id into its name for the message. If the id has no
            // resource, it throws Resources.NotFoundException instead.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = bound;

        // Listeners are cleared before each widget is set, so the setSelection and setChecked
        // calls here reach no listener. The real listeners are attached only after every widget
        // holds its stored value.
        binding.temperatureUnitSpinner.setOnItemSelectedListener(null);
        OptionData d = AppConfig.defaultOptions;
        // Position 0 means exactly "Celsius" and position 1 means anything else, which matches the
        // test in updateTemperatureRange.
        if ("Celsius".equals(d.temperatureUnit)) {
            binding.temperatureUnitSpinner.setSelection(0);
        } else {
            binding.temperatureUnitSpinner.setSelection(1);
        }

        binding.hidemeCheck.setOnCheckedChangeListener(null);
        binding.hidemeCheck.setChecked(d.hidemeEnable);

        binding.alertForceAwakeCheck.setOnCheckedChangeListener(null);
        binding.alertForceAwakeCheck.setChecked(d.alertForceAwakeEnable);

        binding.percentWarnCheck.setOnCheckedChangeListener(null);
        binding.percentWarnCheck.setChecked(d.batteryPercentWarnEnable);
        // With a low of 20 and a high of 80, the label ends in " 20~80 %", where %% prints one
        // percent sign.
        binding.percentWarnCheck.setText(String.format("%s %d~%d %%",
                m(2131886248),
                d.batteryPercentWarnLow, d.batteryPercentWarnHigh));

        binding.percentRangeSeekBar.setOnDoubleValueSeekBarChangeListener(null);
        // The percent bar spans -5 to 105, the charge bar -5 to 205 and the discharge bar -5 to
        // 55. Only the thumb positions come from stored values.
        binding.percentRangeSeekBar.setMinValue(-5);
        binding.percentRangeSeekBar.setMaxValue(105);
        binding.percentRangeSeekBar.setCurrentMinValue(d.batteryPercentWarnLow);
        binding.percentRangeSeekBar.setCurrentMaxValue(d.batteryPercentWarnHigh);

        binding.temperatureWarnCheck.setOnCheckedChangeListener(null);
        binding.temperatureWarnCheck.setChecked(d.batteryTemperatureWarnEnable);

        // This also sets temperatureWarnCheck's label and the temperature bar's bounds and thumbs,
        // so x does not set them itself.
        updateTemperatureRange();

        binding.chargeWarnCheck.setOnCheckedChangeListener(null);
        binding.chargeWarnCheck.setChecked(d.batteryPowerChargeWarnEnable);
        binding.chargeWarnCheck.setText(String.format("%s %d~%d W",
                m(2131886249),
                d.batteryPowerChargeWarnLow, d.batteryPowerChargeWarnHigh));

        binding.chargeRangeSeekBar.setOnDoubleValueSeekBarChangeListener(null);
        binding.chargeRangeSeekBar.setMinValue(-5);
        binding.chargeRangeSeekBar.setMaxValue(205);
        binding.chargeRangeSeekBar.setCurrentMinValue(d.batteryPowerChargeWarnLow);
        binding.chargeRangeSeekBar.setCurrentMaxValue(d.batteryPowerChargeWarnHigh);

        binding.dischargeWarnCheck.setOnCheckedChangeListener(null);
        binding.dischargeWarnCheck.setChecked(d.batteryPowerDischargeWarnEnable);
        binding.dischargeWarnCheck.setText(String.format("%s %d~%d W",
                m(2131886250),
                d.batteryPowerDischargeWarnLow, d.batteryPowerDischargeWarnHigh));

        binding.dischargeRangeSeekBar.setOnDoubleValueSeekBarChangeListener(null);
        binding.dischargeRangeSeekBar.setMinValue(-5);
        binding.dischargeRangeSeekBar.setMaxValue(55);
        binding.dischargeRangeSeekBar.setCurrentMinValue(d.batteryPowerDischargeWarnLow);
        binding.dischargeRangeSeekBar.setCurrentMaxValue(d.batteryPowerDischargeWarnHigh);

        binding.alertLoopCheck.setOnCheckedChangeListener(null);
        binding.alertLoopCheck.setChecked(d.alertLoopEnable);
        // The interval is formatted with %s, so alertInterval / 1000 prints as whole seconds:
        // 30000 ms shows as 30 s and 2500 ms as 2 s.
        binding.alertLoopCheck.setText(String.format("%s %s s",
                m(2131886241),
                d.alertInterval / 1000));

        binding.alertIntervalSeekBar.setOnSeekBarChangeListener(null);
        binding.alertIntervalSeekBar.setMin(3);
        binding.alertIntervalSeekBar.setMax(100);
        // Progress counts five-second steps: 30000 ms is 30 s, and 30 / 5 = 6. Intervals under
        // 15000 ms give a value below the minimum of 3, which the SeekBar clamps to 3.
        binding.alertIntervalSeekBar.setProgress((d.alertInterval / 1000) / 5);

        binding.notifyEnableCheck.setOnCheckedChangeListener(null);
        binding.notifyEnableCheck.setChecked(d.notifyEnable);

        binding.notifyTypeSpinner.setOnItemSelectedListener(null);
        // A null notifyType throws NullPointerException in this string switch. An unknown value is
        // replaced with "temperature" in the shared options without setting prefsDirty, so it is
        // stored only when another change makes C write.
        switch (d.notifyType) {
            case "temperature":
                binding.notifyTypeSpinner.setSelection(0);
                break;
            case "percent":
                binding.notifyTypeSpinner.setSelection(1);
                break;
            case "power":
                binding.notifyTypeSpinner.setSelection(2);
                break;
            default:
                d.notifyType = "temperature";
                binding.notifyTypeSpinner.setSelection(0);
                break;
        }

        binding.updateAutoCheck.setOnCheckedChangeListener(null);
        binding.updateAutoCheck.setChecked(d.updateAutoEnable);

        // With no context the lookup is skipped and packageInfo stays null. The version text then
        // reads mybatteryok_vnull, because %s prints null as that word.
        Context context = i();
        PackageManager packageManager = context != null ? context.getPackageManager() : null;
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager != null ? packageManager.getPackageInfo("sampledev.app.mybatteryok", 0) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown through sneakyThrow, so x fails with the
            // NameNotFoundException itself rather than a wrapper.
            throw sneakyThrow(e);
        }
        binding.versionText.setText(String.format("mybatteryok_v%s", packageInfo != null ? packageInfo.versionName : null));

        // Listener codes are not in screen order; for example, update auto uses checked code 0 and
        // notify type uses item code 0. Each code must stay with its widget.
        binding.optionButton.setOnClickListener(new OptionClickListener(this, 0));

        binding.temperatureUnitSpinner.setOnItemSelectedListener(new OptionItemSelectedListener(1, this));
        binding.hidemeCheck.setOnCheckedChangeListener(new OptionCheckedListener(1, this));
        binding.alertForceAwakeCheck.setOnCheckedChangeListener(new OptionCheckedListener(2, this));

        binding.percentWarnCheck.setOnCheckedChangeListener(new OptionCheckedListener(3, this));
        binding.percentRangeSeekBar.setOnDoubleValueSeekBarChangeListener(percentRangeListener);

        binding.temperatureWarnCheck.setOnCheckedChangeListener(new OptionCheckedListener(4, this));
        binding.temperatureRangeSeekBar.setOnDoubleValueSeekBarChangeListener(temperatureRangeListener);

        binding.chargeWarnCheck.setOnCheckedChangeListener(new OptionCheckedListener(5, this));
        binding.chargeRangeSeekBar.setOnDoubleValueSeekBarChangeListener(chargeRangeListener);

        binding.dischargeWarnCheck.setOnCheckedChangeListener(new OptionCheckedListener(6, this));
        binding.dischargeRangeSeekBar.setOnDoubleValueSeekBarChangeListener(dischargeRangeListener);


        binding.alertLoopCheck.setOnCheckedChangeListener(new OptionCheckedListener(7, this));
        binding.alertIntervalSeekBar.setOnSeekBarChangeListener(new SampleIntervalListener(this));

        binding.notifyEnableCheck.setOnCheckedChangeListener(new OptionCheckedListener(8, this));
        binding.notifyTypeSpinner.setOnItemSelectedListener(new OptionItemSelectedListener(0, this));
        binding.updateAutoCheck.setOnCheckedChangeListener(new OptionCheckedListener(0, this));
        // H reaches this listener through performClick, so it must stay attached to updateButton.
        binding.updateButton.setOnClickListener(new OptionClickListener(this, 1));

        return binding.root;
    }

    /**
     * Runs the automatic update check only when updateAutoEnable is set and now and
     * updateAutoLastTime differ by more than two days. It needs binding set, because it clicks
     * updateButton.
     */
    @Override
    public final void H(View view) {
        OptionData d = AppConfig.defaultOptions;
        if (!d.updateAutoEnable) {
            return;
        }

        long now = System.currentTimeMillis();
        // 172800000 ms = two days
        if (Math.abs(now - d.updateAutoLastTime) > 172800000L) {
            // The flag is cleared before the click, so the click listener, which runs
            // synchronously inside performClick, sees it false.
            OptionDialog.manualCheck = false;
            binding.updateButton.performClick();
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception is thrown unchanged. The RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
