/*
 * Holds every view of the options screen for OptionFragment, and also passes the five check boxes
 * whose labels the listeners rewrite up to layout.OptionBinding. Each of those boxes is one object
 * under two names, such as percentWarnCheck here and percentWarnText in the parent, so a label set
 * through one name shows through the other. All fields are final and set once.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import midera.app.mybatteryok.DoubleValueSeekBarView;

/**
 * View binding of fragment_option, built by OptionFragment; the constructor takes the views in the
 * order of their ids. The check boxes the listeners relabel are kept under both names.
 */
public final class OptionBinding extends layout.OptionBinding {
    public final CoordinatorLayout root;
    public final CheckBox alertForceAwakeCheck;
    public final SeekBar alertIntervalSeekBar;
    public final CheckBox alertLoopCheck;
    public final CheckBox hidemeCheck;
    public final Button optionButton;
    public final CheckBox notifyEnableCheck;
    public final Spinner notifyTypeSpinner;
    public final CheckBox percentWarnCheck;
    public final DoubleValueSeekBarView percentRangeSeekBar;
    public final CheckBox chargeWarnCheck;
    public final DoubleValueSeekBarView chargeRangeSeekBar;
    public final CheckBox dischargeWarnCheck;
    public final DoubleValueSeekBarView dischargeRangeSeekBar;
    public final CheckBox temperatureWarnCheck;
    public final DoubleValueSeekBarView temperatureRangeSeekBar;
    public final Spinner temperatureUnitSpinner;
    public final CheckBox updateAutoCheck;
    public final Button updateButton;
    public final TextView versionText;

    /**
     * Parameters are positional and many share a type, so swapping two CheckBox or
     * DoubleValueSeekBarView arguments compiles but wires the wrong option. The order must follow
     * the ids.
     */
    public OptionBinding(CoordinatorLayout root, CheckBox alertForceAwakeCheck, SeekBar alertIntervalSeekBar,
            CheckBox alertIntervalText, CheckBox hidemeCheck, Button languageButton, CheckBox notifyEnableCheck,
            Spinner notifyTypeSpinner, CheckBox percentWarnText, DoubleValueSeekBarView percentWarnValue,
            CheckBox powerChargeWarnText, DoubleValueSeekBarView powerChargeWarnValue,
            CheckBox powerDischargeWarnText, DoubleValueSeekBarView powerDischargeWarnValue,
            CheckBox temperatureWarnText, DoubleValueSeekBarView temperatureWarnValue, Spinner unitSpinner,
            CheckBox updateAutoCheck, Button updateButton, TextView versionText) {
        // The parent must be built first, and it receives the same five check boxes that are
        // stored below under their second names.
        super(alertIntervalText, percentWarnText, powerChargeWarnText, powerDischargeWarnText, temperatureWarnText);
        this.root = root;
        this.alertForceAwakeCheck = alertForceAwakeCheck;
        this.alertIntervalSeekBar = alertIntervalSeekBar;
        // alertLoopCheck and the parent's alertIntervalText are the same check box.
        this.alertLoopCheck = alertIntervalText;
        this.hidemeCheck = hidemeCheck;
        // optionButton holds the languageButton argument.
        this.optionButton = languageButton;
        this.notifyEnableCheck = notifyEnableCheck;
        this.notifyTypeSpinner = notifyTypeSpinner;
        this.percentWarnCheck = percentWarnText;
        this.percentRangeSeekBar = percentWarnValue;
        this.chargeWarnCheck = powerChargeWarnText;
        this.chargeRangeSeekBar = powerChargeWarnValue;
        this.dischargeWarnCheck = powerDischargeWarnText;
        this.dischargeRangeSeekBar = powerDischargeWarnValue;
        this.temperatureWarnCheck = temperatureWarnText;
        this.temperatureRangeSeekBar = temperatureWarnValue;
        this.temperatureUnitSpinner = unitSpinner;
        this.updateAutoCheck = updateAutoCheck;
        this.updateButton = updateButton;
        this.versionText = versionText;
    }
}
