/*
 * Shared static battery history storage plus two locale helpers. The arrays are fixed ring buffers
 * of 17280 slots, filled by the sampling coroutines named in the field comment; every field is
 * public and static, so all readers and writers share one copy per process. setLocale turns a
 * language option string into a Locale and applies it as the process default and to the given
 * context's resources; formatTime formats with whatever default is current, so calling setLocale
 * first changes its output.
 */
package app.battery;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import collections.CollectionSizes;
import ranges.IndexRange;
import sequences.SequenceIterable;
import text.DelimitedRangeSequence;
import text.TextReplace;
import text.TextSearch;

public abstract class BatteryTracker {
    // Three ring buffers, each a head slot (-1 before the first sample), a sample count, a low and
    // a high bound (from their initial values, widened by each sample), and the values, colours
    // and times by slot:
    // level (RecordCapacitySampleCoroutine): lastStatus, index, count, maxPercent, levelHistory,
    //     temperatureHistory, timeHistory;
    // temperature (RecordTemperatureSampleCoroutine): lastPercent, startIndex, sampleCount,
    //     defaultPercent, voltageHistory, currentHistory, chargeTimeHistory;
    // power (RecordCurrentSampleCoroutine): lastTemperature, lastVoltage, totalPower, scale,
    //     powerHistory, cycleHistory, updateTimeHistory.
    public static int lastStatus = -1;
    public static int index;
    public static int count;
    public static int maxPercent = 100;
    public static int lastPercent = -1;
    public static int startIndex;
    public static int sampleCount;
    public static int defaultPercent = 50;
    public static int lastTemperature = -1;
    public static int lastVoltage;
    public static float totalPower;
    public static float scale = 2.0f;
    /**
     * All nine arrays share the length 17280, so one head slot and count address the matching
     * entry in each of the three arrays that belong to the same buffer.
     */
    public static final int[] levelHistory = new int[17280];
    public static final int[] temperatureHistory = new int[17280];
    public static final long[] timeHistory = new long[17280];
    public static final int[] voltageHistory = new int[17280];
    public static final int[] currentHistory = new int[17280];
    public static final long[] chargeTimeHistory = new long[17280];
    public static final float[] powerHistory = new float[17280];
    public static final int[] cycleHistory = new int[17280];
    public static final long[] updateTimeHistory = new long[17280];

    /**
     * Formats an epoch-millisecond value as a medium-style time of day in the current default
     * locale; any exception yields the empty string instead of propagating.
     */
    public static String formatTime(long time) {
        String string = "";
        try {
            DateFormat formatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
            string = formatter.format(time);
        } catch (Exception ignored) {
        }
        return string;
    }

    public static void setLocale(Context context, String langStr) {
        Locale newLocale;
        // "sys" takes the first locale of the system configuration, regardless of any default this
        // method set earlier.
        if (langStr.equals("sys")) {
            newLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else if (TextSearch.contains(langStr, "-")) {
            // e.g. "en-rUS" gives language "en" and country "US"
            String[] delimiters = {"-"};
            String delimiter = delimiters[0];
            List parts;
            // Only an empty delimiter takes this range-based path; with "-" the split call below
            // runs.
            if (delimiter.length() == 0) {
                DelimitedRangeSequence ranges = TextSearch.rangesDelimitedBy(langStr, delimiters, false, 0);
                SequenceIterable iterable = new SequenceIterable(ranges);
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable));
                parts = list;
                Iterator iterator = ranges.iterator();
                while (iterator.hasNext()) {
                    list.add(TextSearch.substring(langStr, (IndexRange) iterator.next()));
                }
            } else {
                parts = TextSearch.split(0, langStr, delimiter, false);
            }
            newLocale = new Locale((String) parts.get(0), TextReplace.replace((String) parts.get(1), "r", ""));
        } else {
            // A plain code such as "fr" gives a Locale with no region.
            newLocale = new Locale(langStr);
        }

        // With a null context the locale is computed but nothing is applied.
        if (context != null) {
            Locale locale = newLocale;
            // Setting the process default is what formatTime and other default-locale formatting
            // pick up.
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            context.createConfigurationContext(config);

            // Writes the locale into the context's own Resources configuration and pushes it with
            // updateConfiguration, so strings later loaded through this context resolve in the new
            // language.
            Locale.setDefault(locale);
            Resources resource = context.getResources();
            Configuration conf = resource.getConfiguration();
            conf.locale = locale;
            resource.updateConfiguration(conf, resource.getDisplayMetrics());
        }
    }
}
