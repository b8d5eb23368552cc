package app.battery;

import java.util.Objects;

/**
 * Mutable settings record. equals, hashCode and toString each cover all 23 fields in declaration
 * order, so a new field must go into all three or equal objects may hash differently. Because the
 * fields are public, changing one after the object is used as a hash key leaves it under the wrong
 * hash.
 */
public final class OptionData {
    public String language;
    public long run_version;
    public boolean notify_enable;
    public boolean hideme_enable;
    public String temperature_unit;
    public boolean battery_percent_warn_enable;
    public int battery_percent_warn_low;
    public int battery_percent_warn_high;
    public boolean battery_temperature_warn_enable;
    public int battery_temperature_warn_low;
    public int battery_temperature_warn_high;
    public boolean battery_power_charge_warn_enable;
    public int battery_power_charge_warn_low;
    public int battery_power_charge_warn_high;
    public boolean battery_power_discharge_warn_enable;
    public int battery_power_discharge_warn_low;
    public int battery_power_discharge_warn_high;
    public boolean alert_loop_enable;
    public int alert_interval;
    public boolean alert_force_awake_enable;
    public String notify_type;
    public boolean update_auto_enable;
    public long update_auto_last_time;

    @Override
    public final boolean equals(Object o) {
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
        if (run_version != other.run_version) {
            return false;
        }
        if (notify_enable != other.notify_enable) {
            return false;
        }
        if (hideme_enable != other.hideme_enable) {
            return false;
        }
        if (!Objects.equals(temperature_unit, other.temperature_unit)) {
            return false;
        }
        if (battery_percent_warn_enable != other.battery_percent_warn_enable) {
            return false;
        }
        if (battery_percent_warn_low != other.battery_percent_warn_low) {
            return false;
        }
        if (battery_percent_warn_high != other.battery_percent_warn_high) {
            return false;
        }
        if (battery_temperature_warn_enable != other.battery_temperature_warn_enable) {
            return false;
        }
        if (battery_temperature_warn_low != other.battery_temperature_warn_low) {
            return false;
        }
        if (battery_temperature_warn_high != other.battery_temperature_warn_high) {
            return false;
        }
        if (battery_power_charge_warn_enable != other.battery_power_charge_warn_enable) {
            return false;
        }
        if (battery_power_charge_warn_low != other.battery_power_charge_warn_low) {
            return false;
        }
        if (battery_power_charge_warn_high != other.battery_power_charge_warn_high) {
            return false;
        }
        if (battery_power_discharge_warn_enable != other.battery_power_discharge_warn_enable) {
            return false;
        }
        if (battery_power_discharge_warn_low != other.battery_power_discharge_warn_low) {
            return false;
        }
        if (battery_power_discharge_warn_high != other.battery_power_discharge_warn_high) {
            return false;
        }
        if (alert_loop_enable != other.alert_loop_enable) {
            return false;
        }
        if (alert_interval != other.alert_interval) {
            return false;
        }
        if (alert_force_awake_enable != other.alert_force_awake_enable) {
            return false;
        }
        if (!Objects.equals(notify_type, other.notify_type)) {
            return false;
        }
        if (update_auto_enable != other.update_auto_enable) {
            return false;
        }
        return update_auto_last_time == other.update_auto_last_time;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences language, temperature_unit and notify_type, so each
        // must be non-null before hashing.
        int result = language.hashCode() * 31;
        // Each step adds the next field's hash and multiplies by 31, and the last field is added
        // unmultiplied. For two int fields 1 and 2 that gives 1 * 31 + 2 = 33. Boolean.hashCode
        // contributes 1231 for true and 1237 for false.
        result = (Long.hashCode(run_version) + result) * 31;
        result = (Boolean.hashCode(notify_enable) + result) * 31;
        result = (Boolean.hashCode(hideme_enable) + result) * 31;
        result = (temperature_unit.hashCode() + result) * 31;
        result = (Boolean.hashCode(battery_percent_warn_enable) + result) * 31;
        result = (Integer.hashCode(battery_percent_warn_low) + result) * 31;
        result = (Integer.hashCode(battery_percent_warn_high) + result) * 31;
        result = (Boolean.hashCode(battery_temperature_warn_enable) + result) * 31;
        result = (Integer.hashCode(battery_temperature_warn_low) + result) * 31;
        result = (Integer.hashCode(battery_temperature_warn_high) + result) * 31;
        result = (Boolean.hashCode(battery_power_charge_warn_enable) + result) * 31;
        result = (Integer.hashCode(battery_power_charge_warn_low) + result) * 31;
        result = (Integer.hashCode(battery_power_charge_warn_high) + result) * 31;
        result = (Boolean.hashCode(battery_power_discharge_warn_enable) + result) * 31;
        result = (Integer.hashCode(battery_power_discharge_warn_low) + result) * 31;
        result = (Integer.hashCode(battery_power_discharge_warn_high) + result) * 31;
        result = (Boolean.hashCode(alert_loop_enable) + result) * 31;
        result = (Integer.hashCode(alert_interval) + result) * 31;
        result = (Boolean.hashCode(alert_force_awake_enable) + result) * 31;
        result = (notify_type.hashCode() + result) * 31;
        result = (Boolean.hashCode(update_auto_enable) + result) * 31;
        return Long.hashCode(update_auto_last_time) + result;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, and null strings print as null.
        return "OptionData(language=" + language + ", run_version=" + run_version + ", notify_enable=" + notify_enable
                + ", hideme_enable=" + hideme_enable + ", temperature_unit=" + temperature_unit
                + ", battery_percent_warn_enable=" + battery_percent_warn_enable + ", battery_percent_warn_low="
                + battery_percent_warn_low + ", battery_percent_warn_high=" + battery_percent_warn_high
                + ", battery_temperature_warn_enable=" + battery_temperature_warn_enable
                + ", battery_temperature_warn_low=" + battery_temperature_warn_low + ", battery_temperature_warn_high="
                + battery_temperature_warn_high + ", battery_power_charge_warn_enable="
                + battery_power_charge_warn_enable + ", battery_power_charge_warn_low=" + battery_power_charge_warn_low
                + ", battery_power_charge_warn_high=" + battery_power_charge_warn_high
                + ", battery_power_discharge_warn_enable=" + battery_power_discharge_warn_enable
                + ", battery_power_discharge_warn_low=" + battery_power_discharge_warn_low
                + ", battery_power_discharge_warn_high=" + battery_power_discharge_warn_high + ", alert_loop_enable="
                + alert_loop_enable + ", alert_interval=" + alert_interval + ", alert_force_awake_enable="
                + alert_force_awake_enable + ", notify_type=" + notify_type + ", update_auto_enable="
                + update_auto_enable + ", update_auto_last_time=" + update_auto_last_time + ")";
    }
}
