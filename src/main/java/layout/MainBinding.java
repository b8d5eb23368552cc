/*
 * Holds the main status screen's views as final fields set once by the constructor: one battery
 * drawing, one health rating, one thermometer image and nine texts. The subclass adds only the
 * root, so code typed as MainBinding never reaches it.
 */
package layout;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import midera.app.mybatteryok.component.XGQBatteryView;

/**
 * The views of fragment_main under the names the status tasks read; mainview.FragmentMainBinding
 * is the same binding under the name MainFragment uses. The constructor takes them in the order
 * of their ids, so timeText (terminalTime, when the level reaches the low limit) comes before
 * temperatureIndicator and temperatureText (thermometerImage, thermometerText).
 */
public class MainBinding {
    public final XGQBatteryView batteryView;
    public final TextView capacityText;
    public final TextView currentText;
    public final TextView cycleCountText;
    public final RatingBar healthRating;
    public final TextView percentText;
    public final TextView powerText;
    public final TextView technologyText;
    public final TextView timeText;
    public final ImageView temperatureIndicator;
    public final TextView temperatureText;
    public final TextView voltageText;

    /**
     * Nine parameters are TextView, so a swapped argument compiles yet fills the wrong text. The
     * order must follow the ids as the class comment gives it.
     */
    public MainBinding(XGQBatteryView batteryView, TextView capacityText, TextView currentText,
            TextView cycleCountText, RatingBar healthRating, TextView percentText, TextView powerText,
            TextView technologyText, TextView terminalTime, ImageView thermometerImage, TextView thermometerText,
            TextView voltageText) {
        this.batteryView = batteryView;
        this.capacityText = capacityText;
        this.currentText = currentText;
        this.cycleCountText = cycleCountText;
        this.healthRating = healthRating;
        this.percentText = percentText;
        this.powerText = powerText;
        this.technologyText = technologyText;
        this.timeText = terminalTime;
        this.temperatureIndicator = thermometerImage;
        this.temperatureText = thermometerText;
        this.voltageText = voltageText;
    }
}
