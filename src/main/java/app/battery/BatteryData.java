/*
 * Plain value record of eleven battery readings with field-by-field equality, a matching hash and
 * a readable dump; the fields are public and mutable, so an instance used as a map key or set
 * member must not be changed afterwards.
 */
package app.battery;

import java.util.Objects;

public final class BatteryData {
    public int charge;
    public int percent;
    public int level;
    public int temperature;
    public int voltage;
    public int health;
    public int cycle_count;
    public int current;
    public float power;
    public String technology;
    public int charge_counter;

    @Override
    public final boolean equals(Object o) {
        // Stops at the first differing field; technology may be null on either side, since
        // Objects.equals treats two nulls as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatteryData)) {
            return false;
        }
        BatteryData other = (BatteryData) o;
        if (charge != other.charge) {
            return false;
        }
        if (percent != other.percent) {
            return false;
        }
        if (level != other.level) {
            return false;
        }
        if (temperature != other.temperature) {
            return false;
        }
        if (voltage != other.voltage) {
            return false;
        }
        if (health != other.health) {
            return false;
        }
        if (cycle_count != other.cycle_count) {
            return false;
        }
        if (current != other.current) {
            return false;
        }
        // Float.compare rather than ==, so two NaN powers count as equal and 0.0f differs from
        // -0.0f, which keeps equals consistent with Float.hashCode.
        if (Float.compare(power, other.power) != 0) {
            return false;
        }
        if (!Objects.equals(technology, other.technology)) {
            return false;
        }
        return charge_counter == other.charge_counter;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals in the same order; each step adds the next field's hash
        // and multiplies by 31, the last field is added without a multiply, and a null technology
        // contributes 0.
        int result = Integer.hashCode(charge) * 31;
        result = (Integer.hashCode(percent) + result) * 31;
        result = (Integer.hashCode(level) + result) * 31;
        result = (Integer.hashCode(temperature) + result) * 31;
        result = (Integer.hashCode(voltage) + result) * 31;
        result = (Integer.hashCode(health) + result) * 31;
        result = (Integer.hashCode(cycle_count) + result) * 31;
        result = (Integer.hashCode(current) + result) * 31;
        result = (Float.hashCode(power) + result) * 31;
        result = (Objects.hashCode(technology) + result) * 31;
        return Integer.hashCode(charge_counter) + result;
    }

    @Override
    public final String toString() {
        return "BatteryData(charge=" + charge + ", percent=" + percent + ", level=" + level + ", temperature="
                + temperature + ", voltage=" + voltage + ", health=" + health + ", cycle_count=" + cycle_count
                + ", current=" + current + ", power=" + power + ", technology=" + technology + ", charge_counter="
                + charge_counter + ")";
    }
}
