/*
 * Holds five check boxes as final fields set once by the constructor. RangeSeekBarListener reads
 * this type, so it can rewrite these labels without depending on the rest of the options screen.
 */
package layout;

import android.widget.CheckBox;

/**
 * The check boxes of fragment_option whose labels the range and interval listeners rewrite, under
 * the names those listeners read; databinding.OptionBinding is the same binding under the name
 * OptionFragment uses.
 */
public class OptionBinding {
    public final CheckBox alertIntervalText;
    public final CheckBox percentWarnText;
    public final CheckBox powerChargeWarnText;
    public final CheckBox powerDischargeWarnText;
    public final CheckBox temperatureWarnText;

    /**
     * All five parameters are CheckBox, so a swapped argument compiles but relabels the wrong box.
     */
    public OptionBinding(CheckBox alertIntervalText, CheckBox percentWarnText, CheckBox powerChargeWarnText,
            CheckBox powerDischargeWarnText, CheckBox temperatureWarnText) {
        this.alertIntervalText = alertIntervalText;
        this.percentWarnText = percentWarnText;
        this.powerChargeWarnText = powerChargeWarnText;
        this.powerDischargeWarnText = powerDischargeWarnText;
        this.temperatureWarnText = temperatureWarnText;
    }
}
