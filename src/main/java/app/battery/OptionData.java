/*
 * Mutable record of every user option, the same fields AppConfig fills with defaults, with value
 * equality over all twenty-three fields, a 31-multiplier hash and a toString that labels fields
 * with snake_case names. The alert tasks read the percent and temperature thresholds and the loop
 * settings from it. Equality, hashing and toString must stay in step: a field added to one must be
 * added to the other two.
 */
package app.battery;

import java.util.Objects;

public final class OptionData {
    /**
     * "sys" follows the system locale; otherwise a code such as "fr" or a language-region form
     * such as "en-rUS", as parsed by BatteryTracker.setLocale.
     */
    public String language;
    public long runVersion;
    public boolean notifyEnable;
    public boolean hidemeEnable;
    public String temperatureUnit;
    public boolean batteryPercentWarnEnable;
    /**
     * Alerts fire on strict comparisons: percent below the low bound while charge is not 2, or
     * above the high bound while charge is 2; defaults are 30 and 99.
     */
    public int batteryPercentWarnLow;
    public int batteryPercentWarnHigh;
    public boolean batteryTemperatureWarnEnable;
    /**
     * LowTemperatureAlert compares the raw BatteryData.temperature with the low bound strictly,
     * without any conversion by temperatureUnit.
     */
    public int batteryTemperatureWarnLow;
    public int batteryTemperatureWarnHigh;
    /**
     * Charge and discharge power each have an enable flag and a low-high pair; the defaults are
     * off, with 0 to 80 and 0 to 20.
     */
    public boolean batteryPowerChargeWarnEnable;
    public int batteryPowerChargeWarnLow;
    public int batteryPowerChargeWarnHigh;
    public boolean batteryPowerDischargeWarnEnable;
    public int batteryPowerDischargeWarnLow;
    public int batteryPowerDischargeWarnHigh;
    /**
     * When true, an alert whose condition stays active may fire again once the timestamp gap
     * reaches alertInterval; when false it fires once per crossing.
     */
    public boolean alertLoopEnable;
    /**
     * Compared with the absolute difference of two long timestamps; the default is 30000.
     */
    public int alertInterval;
    public boolean alertForceAwakeEnable;
    public String notifyType;
    public boolean updateAutoEnable;
    public long updateAutoLastTime;

    @Override
    public final boolean equals(Object o) {
        // Compares field by field and stops at the first difference; the three String fields go
        // through Objects.equals, so a null matches only a null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptionData)) {
            return false;
        }
        OptionData other = (OptionData) o;
        if (!Objects.equals(language, other.language)) {
            return false;
        }
        if (runVersion != other.runVersion) {
            return false;
        }
        if (notifyEnable != other.notifyEnable) {
            return false;
        }
        if (hidemeEnable != other.hidemeEnable) {
            return false;
        }
        if (!Objects.equals(temperatureUnit, other.temperatureUnit)) {
            return false;
        }
        if (batteryPercentWarnEnable != other.batteryPercentWarnEnable) {
            return false;
        }
        if (batteryPercentWarnLow != other.batteryPercentWarnLow) {
            return false;
        }
        if (batteryPercentWarnHigh != other.batteryPercentWarnHigh) {
            return false;
        }
        if (batteryTemperatureWarnEnable != other.batteryTemperatureWarnEnable) {
            return false;
        }
        if (batteryTemperatureWarnLow != other.batteryTemperatureWarnLow) {
            return false;
        }
        if (batteryTemperatureWarnHigh != other.batteryTemperatureWarnHigh) {
            return false;
        }
        if (batteryPowerChargeWarnEnable != other.batteryPowerChargeWarnEnable) {
            return false;
        }
        if (batteryPowerChargeWarnLow != other.batteryPowerChargeWarnLow) {
            return false;
        }
        if (batteryPowerChargeWarnHigh != other.batteryPowerChargeWarnHigh) {
            return false;
        }
        if (batteryPowerDischargeWarnEnable != other.batteryPowerDischargeWarnEnable) {
            return false;
        }
        if (batteryPowerDischargeWarnLow != other.batteryPowerDischargeWarnLow) {
            return false;
        }
        if (batteryPowerDischargeWarnHigh != other.batteryPowerDischargeWarnHigh) {
            return false;
        }
        if (alertLoopEnable != other.alertLoopEnable) {
            return false;
        }
        if (alertInterval != other.alertInterval) {
            return false;
        }
        if (alertForceAwakeEnable != other.alertForceAwakeEnable) {
            return false;
        }
        if (!Objects.equals(notifyType, other.notifyType)) {
            return false;
        }
        if (updateAutoEnable != other.updateAutoEnable) {
            return false;
        }
        return updateAutoLastTime == other.updateAutoLastTime;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on language, temperatureUnit and notifyType, so all three must
        // be non-null here even though equals accepts nulls.
        int result = language.hashCode() * 31;
        result = (Long.hashCode(runVersion) + result) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false; Long.hashCode folds the two
        // 32-bit halves together with XOR.
        result = (Boolean.hashCode(notifyEnable) + result) * 31;
        result = (Boolean.hashCode(hidemeEnable) + result) * 31;
        result = (temperatureUnit.hashCode() + result) * 31;
        result = (Boolean.hashCode(batteryPercentWarnEnable) + result) * 31;
        result = (Integer.hashCode(batteryPercentWarnLow) + result) * 31;
        result = (Integer.hashCode(batteryPercentWarnHigh) + result) * 31;
        result = (Boolean.hashCode(batteryTemperatureWarnEnable) + result) * 31;
        result = (Integer.hashCode(batteryTemperatureWarnLow) + result) * 31;
        result = (Integer.hashCode(batteryTemperatureWarnHigh) + result) * 31;
        result = (Boolean.hashCode(batteryPowerChargeWarnEnable) + result) * 31;
        result = (Integer.hashCode(batteryPowerChargeWarnLow) + result) * 31;
        result = (Integer.hashCode(batteryPowerChargeWarnHigh) + result) * 31;
        result = (Boolean.hashCode(batteryPowerDischargeWarnEnable) + result) * 31;
        result = (Integer.hashCode(batteryPowerDischargeWarnLow) + result) * 31;
        result = (Integer.hashCode(batteryPowerDischargeWarnHigh) + result) * 31;
        result = (Boolean.hashCode(alertLoopEnable) + result) * 31;
        result = (Integer.hashCode(alertInterval) + result) * 31;
        result = (Boolean.hashCode(alertForceAwakeEnable) + result) * 31;
        result = (notifyType.hashCode() + result) * 31;
        result = (Boolean.hashCode(updateAutoEnable) + result) * 31;
        // The last field is added without a final multiply by 31, the same pattern as BatteryData.
        return Long.hashCode(updateAutoLastTime) + result;
    }

    @Override
    public final String toString() {
        // Labels use snake_case, e.g. runVersion prints as run_version, so anything reading this
        // text must use those names.
        return "OptionData(language=" + language + ", run_version=" + runVersion + ", notify_enable=" + notifyEnable
                + ", hideme_enable=" + hidemeEnable + ", temperature_unit=" + temperatureUnit
                + ", battery_percent_warn_enable=" + batteryPercentWarnEnable + ", battery_percent_warn_low="
                + batteryPercentWarnLow + ", battery_percent_warn_high=" + batteryPercentWarnHigh
                + ", battery_temperature_warn_enable=" + batteryTemperatureWarnEnable
                + ", battery_temperature_warn_low=" + batteryTemperatureWarnLow + ", battery_temperature_warn_high="
                + batteryTemperatureWarnHigh + ", battery_power_charge_warn_enable="
                + batteryPowerChargeWarnEnable + ", battery_power_charge_warn_low=" + batteryPowerChargeWarnLow
                + ", battery_power_charge_warn_high=" + batteryPowerChargeWarnHigh
                + ", battery_power_discharge_warn_enable=" + batteryPowerDischargeWarnEnable
                + ", battery_power_discharge_warn_low=" + batteryPowerDischargeWarnLow
                + ", battery_power_discharge_warn_high=" + batteryPowerDischargeWarnHigh + ", alert_loop_enable="
                + alertLoopEnable + ", alert_interval=" + alertInterval + ", alert_force_awake_enable="
                + alertForceAwakeEnable + ", notify_type=" + notifyType + ", update_auto_enable="
                + updateAutoEnable + ", update_auto_last_time=" + updateAutoLastTime + ")";
    }
}
