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
    public static int LAST_PERCENT = -1;
    public static int numRecs;
    public static int curRec;
    public static int MAX_PERCENT = 100;
    public static int LAST_TEXTURE = -1;
    public static int LAST_VOLTAGE;
    public static int statsWhat;
    public static int DEFAULT_PERCENT = 50;
    public static int LAST_STATUS = -1;
    public static int updateCount;
    public static float powerTotal;
    public static float ppts = 2.0f;
    /**
     * All nine history arrays have length 17280, so one index is valid in each of them.
     */
    public static final int[] percentDatas = new int[17280];
    public static final int[] textureDatas = new int[17280];
    public static final long[] timeDatas = new long[17280];
    public static final int[] voltageDatas = new int[17280];
    public static final int[] statusDatas = new int[17280];
    public static final long[] stateTimes = new long[17280];
    public static final float[] powerDatas = new float[17280];
    public static final int[] updateDatas = new int[17280];
    public static final long[] timeUpdate = new long[17280];

    /**
     * Formats with the default locale, so setLocale changes the output. Any formatting exception
     * yields an empty string.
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
        // "sys" takes the first locale of the system configuration.
        if (langStr.equals("sys")) {
            newLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else if (TextSearch.contains(langStr, "-")) {
            // e.g. "en-rUS" gives language "en" and country "US"
            String[] delimiters = {"-"};
            String delimiter = delimiters[0];
            List parts;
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
            // The contains check guarantees a second part, and extra parts are ignored. For
            // example, "a-b-c" gives language "a" and country "b".
            newLocale = new Locale((String) parts.get(0), TextReplace.replace((String) parts.get(1), "r", ""));
        } else {
            // Any other string is taken as a bare language code.
            newLocale = new Locale(langStr);
        }

        // With a null context the locale is only computed and nothing is applied.
        if (context != null) {
            Locale locale = newLocale;
            // The default locale is set so locale-dependent formatting such as formatTime follows
            // the choice.
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            context.createConfigurationContext(config);

            Locale.setDefault(locale);
            Resources resource = context.getResources();
            Configuration conf = resource.getConfiguration();
            conf.locale = locale;
            // updateConfiguration applies the locale to this context's resources.
            resource.updateConfiguration(conf, resource.getDisplayMetrics());
        }
    }
}
