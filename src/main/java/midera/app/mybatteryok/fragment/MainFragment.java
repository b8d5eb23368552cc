/*
 * Builds the main battery screen and estimates when the level will reach the user's low-warning
 * threshold. onCreateView uses the same activity-scoped UpdateViewModel lookup as the history
 * screen and verifies many required children. It binds the root together with thirteen views,
 * starts a MainRefreshTask thread and observes liveData while the view exists. updateTimeText
 * reads BatteryTracker history under the class lock and asks Mylib for the recent maximum level.
 * It projects the crossing time from that rate and posts the resulting text to the UI thread. The
 * binding is cleared in onDestroyView.
 */
package midera.app.mybatteryok.fragment;

import tasks.UiUpdateTask;

import app.state.TaggedHolder;

import app.battery.UpdateViewModel;
import app.battery.AppConfig;
import app.battery.BatteryTracker;

import mainview.FragmentMainBinding;

import app.ui.MainRefreshTask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.KClass;
import runtime.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref.ObjectRef;

import views.ViewBinder;

import app.ui.FragmentStarter;
import app.ui.ObserverWrapper;

import midera.app.mybatteryok.Mylib;
import midera.app.mybatteryok.component.XGQBatteryView;

public final class MainFragment extends BaseFragment {
    /**
     * Assigned in onCreateView from the activity's store; read there only after that assignment.
     */
    public UpdateViewModel mViewModel;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public FragmentMainBinding binding;

    @Override // base.BaseFragment
    public final void onStop() {
        this.called = true;
        super.onStop();
    }

    /**
     * Can run off the UI thread: every UI change is posted through runOnUiThread. When the
     * fragment has no activity, both posts are skipped, but the estimate is still computed.
     */
    public final void updateTimeText() {
        Activity activity = this.getActivity();
        if (activity != null) {
            // Posted before the estimate is computed, so this task runs independently of the text
            // produced below.
            activity.runOnUiThread(new MainRefreshTask(this, 2));
        }
        // Wrapped in an ObjectRef so that UiUpdateTask receives the final text. The placeholder
        // stays when there is too little history or no recent higher level.
        ObjectRef text2 = new ObjectRef();
        text2.element = "  -     :  :  ";
        int position;
        int count;
        // lastStatus and index are read together under the class lock, so the position and the
        // record count come from one state.
        synchronized (BatteryTracker.class) {
            position = BatteryTracker.lastStatus;
            int recordCount = BatteryTracker.index;
            // Two records are excluded from the count: 10 becomes 8. A count of 2 or fewer leaves
            // no usable record, so the check below fails.
            count = recordCount > 2 ? recordCount - 2 : 0;
        }
        // Requires at least 4 records: 3 records give count 1, which fails here, and 4 records
        // give count 2, which passes.
        if (count > 1) {
            int[] levelHistory = BatteryTracker.levelHistory;
            // position is used directly as an index into levelHistory, so it must lie within that
            // array's bounds.
            int level = levelHistory[position];
            // A negative warning setting is clamped to 0, so the threshold is never below zero.
            int myCellMax2 = Math.max(0, AppConfig.defaultOptions.batteryPercentWarnLow);
            if (level > myCellMax2) {
                int[] result = {level, position};
                // result starts as {level, position}. Afterward result[0] is read as a level and
                // result[1] as an index into timeHistory. If the call leaves result unchanged, max
                // equals level and the placeholder text remains.
                Mylib.instance.calcRecentMaxPercent(levelHistory, 17280, position, count, result);
                int max = result[0];
                // Only a level that fell from a higher recent maximum gives a rate. Equal or
                // rising levels would mean a zero or negative divisor below.
                if (max > level) {
                    // Projects when the level reaches the threshold from the recent rate of drop
                    long[] timeHistory = BatteryTracker.timeHistory;
                    // The time span is divided by the level drop as a float, giving milliseconds
                    // per percent, which is then scaled by the percent still left above the
                    // threshold. Example: level 60, threshold 20, max 80, span 3,600,000 ms gives
                    // 3,600,000 / 20 = 180,000 ms per percent, and 40 × 180,000 = 7,200,000 ms,
                    // which is two hours.
                    long remaining = (long) ((level - myCellMax2)
                            * ((float) Math.abs(timeHistory[position] - timeHistory[result[1]]) / (max - level)));
                    // Despite the name, this is the projected crossing time, not the current time.
                    long now = System.currentTimeMillis() + remaining;
                    String timeString = "";
                    try {
                        Locale mLocale =
                            Locale.getDefault();
                        // Style 3 is DateFormat.SHORT; the date and time are formatted separately
                        // and joined by a newline.
                        DateFormat dateFormat = DateFormat.getDateInstance(3, mLocale);
                        DateFormat timeFormat = DateFormat.getTimeInstance(3, mLocale);
                        Calendar calendar = Calendar.getInstance(mLocale);
                        Intrinsics.checkNotNullExpressionValue("getInstance(...)", calendar);
                        calendar.setTime(new Date(now));
                        timeString = dateFormat.format(calendar.getTime()) + "\n" + timeFormat
                                .format(calendar.getTime());
                    } catch (Exception ignore) {
                    }
                    text2.element = timeString;
                }
            } else {
                // Already at or below the threshold
                text2.element = "!NOW!";
            }
        }
        // Fetched again because the fragment may have lost its activity while the estimate was
        // being computed.
        Activity activity2 = this.getActivity();
        if (activity2 != null) {
            activity2.runOnUiThread(new UiUpdateTask(this, 2, text2));
        }
    }

    @Override // base.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        FragmentActivity hostActivity = this.requireActivity();
        ViewModelStore store = hostActivity.getViewModelStore();
        ViewModelProvider.Factory factory = hostActivity.getDefaultViewModelProviderFactory();
        CreationExtras extras = hostActivity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter("store", store);
        Intrinsics.checkNotNullParameter("factory", factory);
        TaggedHolder provider = new TaggedHolder(store, factory, extras);
        KClass<?> modelClass = Reflection.getOrCreateKotlinClass(UpdateViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                .toString());
        }
        // Same activity store and same key as HistoryFragment, so both lookups go to one store
        // entry.
        this.mViewModel = (UpdateViewModel) provider.getOrCreateViewModel(
                modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        // The cast below requires a CoordinatorLayout root. The XGQBatteryView, RatingBar and
        // ImageView lookups cast to those types, so a child of another type fails with
        // ClassCastException rather than a missing-view error.
        View view = inflater.inflate(2131492914, container, false);
        CoordinatorLayout layout = (CoordinatorLayout) view;
        // Each required child is looked up in turn; the first one missing is reported by its id.
        int missingId = 2131296462;
        missingViews:
        {
            if ((ScrollView) ViewBinder.findChildViewById(view, 2131296462) == null) {
                break missingViews;
            }
            missingId = 2131296490;
            XGQBatteryView batteryView = (XGQBatteryView) ViewBinder.findChildViewById(view, 2131296490);
            if (batteryView == null) {
                break missingViews;
            }
            missingId = 2131296491;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296491) == null) {
                break missingViews;
            }
            missingId = 2131296492;
            TextView firstText = (TextView) ViewBinder.findChildViewById(view, 2131296492);
            if (firstText == null) {
                break missingViews;
            }
            missingId = 2131296493;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296493) == null) {
                break missingViews;
            }
            missingId = 2131296494;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296494) == null) {
                break missingViews;
            }
            missingId = 2131296503;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296503) == null) {
                break missingViews;
            }
            missingId = 2131296504;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296504) == null) {
                break missingViews;
            }
            missingId = 2131296505;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296505) == null) {
                break missingViews;
            }
            missingId = 2131296506;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296506) == null) {
                break missingViews;
            }
            missingId = 2131296510;
            TextView secondText = (TextView) ViewBinder.findChildViewById(view, 2131296510);
            if (secondText == null) {
                break missingViews;
            }
            missingId = 2131296511;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296511) == null) {
                break missingViews;
            }
            missingId = 2131296512;
            TextView thirdText = (TextView) ViewBinder.findChildViewById(view, 2131296512);
            if (thirdText == null) {
                break missingViews;
            }
            missingId = 2131296513;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296513) == null) {
                break missingViews;
            }
            missingId = 2131296516;
            RatingBar ratingBar = (RatingBar) ViewBinder.findChildViewById(view, 2131296516);
            if (ratingBar == null) {
                break missingViews;
            }
            missingId = 2131296517;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296517) == null) {
                break missingViews;
            }
            missingId = 2131296534;
            TextView fourthText = (TextView) ViewBinder.findChildViewById(view, 2131296534);
            if (fourthText == null) {
                break missingViews;
            }
            missingId = 2131296535;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296535) == null) {
                break missingViews;
            }
            missingId = 2131296550;
            TextView fifthText = (TextView) ViewBinder.findChildViewById(view, 2131296550);
            if (fifthText == null) {
                break missingViews;
            }
            missingId = 2131296551;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296551) == null) {
                break missingViews;
            }
            missingId = 2131296556;
            TextView sixthText = (TextView) ViewBinder.findChildViewById(view, 2131296556);
            if (sixthText == null) {
                break missingViews;
            }
            missingId = 2131296557;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296557) == null) {
                break missingViews;
            }
            missingId = 2131296559;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296559) == null) {
                break missingViews;
            }
            missingId = 2131296560;
            TextView seventhText = (TextView) ViewBinder.findChildViewById(view, 2131296560);
            if (seventhText == null) {
                break missingViews;
            }
            missingId = 2131296562;
            ImageView statusImage = (ImageView) ViewBinder.findChildViewById(view, 2131296562);
            if (statusImage == null) {
                break missingViews;
            }
            missingId = 2131296564;
            TextView eighthText = (TextView) ViewBinder.findChildViewById(view, 2131296564);
            if (eighthText == null) {
                break missingViews;
            }
            missingId = 2131296565;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296565) == null) {
                break missingViews;
            }
            missingId = 2131296571;
            TextView ninthText = (TextView) ViewBinder.findChildViewById(view, 2131296571);
            if (ninthText == null) {
                break missingViews;
            }
            missingId = 2131296572;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296572) == null) {
                break missingViews;
            }
            // Argument order matches the FragmentMainBinding constructor. Children that were
            // checked but are not passed here cannot be reached through the binding.
            this.binding = new FragmentMainBinding(layout, batteryView, firstText, secondText, thirdText,
                    ratingBar, fourthText, fifthText, sixthText, seventhText, statusImage,
                    eighthText, ninthText);
            // Started after the binding exists, on its own thread.
            new Thread(new MainRefreshTask(this, 0)).start();
            UpdateViewModel updateViewModel = this.mViewModel;
            if (updateViewModel == null) {
                // This helper always throws; throw null only satisfies the compiler. It is reached
                // only if getOrCreateViewModel returned null.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            LifecycleOwner owner = this.getViewLifecycleOwner();
            FragmentStarter lambda = new FragmentStarter(1, this);
            ObserverWrapper observerwrapper = new ObserverWrapper(lambda, 1);
            // Bound to the view lifecycle owner, so LiveData removes the observer when the view is
            // destroyed and a recreated view adds a new one.
            updateViewModel.liveData.observe(owner, observerwrapper);
            FragmentMainBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            CoordinatorLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue("getRoot(...)", root);
            return root;
        }
        // The message names the first child that failed the lookup. getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // base.BaseFragment
    public final void onDestroyView() {
        this.called = true;
        super.onDestroyView();
        // Cleared after the base teardown; later readers of binding see null.
        this.binding = null;
    }
}
