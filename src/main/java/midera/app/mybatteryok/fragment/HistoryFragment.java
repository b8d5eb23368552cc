/*
 * Shows three history charts that are fed directly from static arrays in BatteryTracker.
 * onCreateView obtains the UpdateViewModel from the host activity's ViewModelStore, inflates the
 * layout and verifies each required child. It then points each chart at its arrays, reads range
 * values under the BatteryTracker class lock, starts a HistoryRefreshTask thread and observes the
 * view model's liveData for the view's lifetime. startCollecting is a separate entry point that
 * launches three background coroutine jobs in a fresh scope. The binding is cleared in
 * onDestroyView.
 */
package midera.app.mybatteryok.fragment;

import historyview.FragmentHistoryBinding;

import app.state.TaggedHolder;


import app.battery.BatteryTracker;
import app.battery.AppConfig;
import app.battery.UpdateViewModel;
import app.battery.CoroutineErrorHandler;

import app.ui.HistoryRefreshTask;
import app.ui.HistoryIntChartJob;
import app.ui.HistoryTemperatureJob;
import app.ui.HistoryVoltageJob;
import app.ui.FragmentStarter;
import app.ui.ObserverWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import kotlin.reflect.KClass;
import runtime.Intrinsics;
import kotlin.jvm.internal.Reflection;

import views.ViewBinder;

import coroutines.ExceptionHandlerKey;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

public final class HistoryFragment extends BaseFragment {
    /**
     * Assigned in onCreateView from the activity-scoped store; accessing it before then hits the
     * uninitialized-property check below.
     */
    public UpdateViewModel mViewModel;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public FragmentHistoryBinding binding;

    @Override // base.BaseFragment
    public final void onStart() {
        this.called = true;
        super.onStart();
    }

    @Override // base.BaseFragment
    public final void onStop() {
        this.called = true;
        super.onStop();
    }

    /**
     * Each call builds a new scope on Dispatchers.Default and launches three jobs in it. The scope
     * is not stored, so this class cannot cancel those jobs, and calling the method twice runs a
     * second set alongside the first.
     */
    public final void startCollecting() {
        CoroutineContext jobContext = JobKt.Job(null).plus(Dispatchers.getDefault());
        // The scope uses a plain Job, not a supervisor, so a failure in one launched job cancels
        // the parent and its siblings. The CoroutineErrorHandler in the scope context applies to
        // all three launches.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(jobContext.plus(new CoroutineErrorHandler(ExceptionHandlerKey.INSTANCE, 5)));
        // EmptyCoroutineContext adds nothing, so each job inherits the scope's Job, dispatcher and
        // handler. CoroutineStart.DEFAULT schedules it immediately.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryIntChartJob(this, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryTemperatureJob(this, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryVoltageJob(this, null));
    }

    @Override // base.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter("store", store);
        Intrinsics.checkNotNullParameter("factory", factory);
        // Built from the activity's store, not the fragment's, so the view model outlives this
        // fragment's view. MainFragment builds the same kind of provider with the same key.
        TaggedHolder provider = new TaggedHolder(store, factory, extras);
        KClass<?> modelClass = Reflection.getOrCreateKotlinClass(UpdateViewModel.class);
        String name = modelClass.getQualifiedName();
        // getQualifiedName returns null for local and anonymous classes. Such classes are rejected
        // here, before the key string is built from the name.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        // The key is the fixed prefix followed by the class's qualified name. A different key
        // under the same store would give a separate instance.
        this.mViewModel = (UpdateViewModel) provider.getOrCreateViewModel(
                modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                        .concat(name));
        // The cast below requires the layout root to be a CoordinatorLayout. The three chart
        // lookups cast to XGQChartSurfaceView, so a chart of another type fails with
        // ClassCastException rather than a missing-view error.
        View view = inflater.inflate(2131492913, container, false);
        CoordinatorLayout layout = (CoordinatorLayout) view;
        // Each required child is looked up in turn; the first one missing is reported by its id.
        int missingId = 2131296460;
        missingViews:
        {
            if ((ScrollView) ViewBinder.findChildViewById(view, 2131296460) == null) {
                break missingViews;
            }
            missingId = 2131296507;
            XGQChartSurfaceView levelChart = (XGQChartSurfaceView) ViewBinder.findChildViewById(view, 2131296507);
            if (levelChart == null) {
                break missingViews;
            }
            missingId = 2131296508;
            XGQChartSurfaceView powerChart = (XGQChartSurfaceView) ViewBinder.findChildViewById(view, 2131296508);
            if (powerChart == null) {
                break missingViews;
            }
            missingId = 2131296509;
            XGQChartSurfaceView temperatureChart = (XGQChartSurfaceView) ViewBinder.findChildViewById(view, 2131296509);
            if (temperatureChart == null) {
                break missingViews;
            }
            missingId = 2131296519;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296519) == null) {
                break missingViews;
            }
            missingId = 2131296520;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296520) == null) {
                break missingViews;
            }
            missingId = 2131296521;
            if ((CardView) ViewBinder.findChildViewById(view, 2131296521) == null) {
                break missingViews;
            }
            missingId = 2131296522;
            TextView firstLabel = (TextView) ViewBinder.findChildViewById(view, 2131296522);
            if (firstLabel == null) {
                break missingViews;
            }
            missingId = 2131296523;
            TextView secondLabel = (TextView) ViewBinder.findChildViewById(view, 2131296523);
            if (secondLabel == null) {
                break missingViews;
            }
            missingId = 2131296524;
            TextView thirdLabel = (TextView) ViewBinder.findChildViewById(view, 2131296524);
            if (thirdLabel == null) {
                break missingViews;
            }
            // The three CardViews and the ScrollView are only checked for presence; the binding
            // keeps the root, the three charts and the three labels.
            this.binding = new FragmentHistoryBinding(layout, levelChart, powerChart, temperatureChart,
                    firstLabel, secondLabel, thirdLabel);
            // The chart receives references to the static arrays, not copies, so it sees later
            // writes made into the same arrays. capacity is 17280, the same size MainFragment
            // passes to calcRecentMaxPercent for levelHistory.
            int[] levelHistory = BatteryTracker.levelHistory;
            int[] temperatureHistory = BatteryTracker.temperatureHistory;
            long[] timeHistory = BatteryTracker.timeHistory;
            levelChart.capacity = 17280;
            levelChart.intValues = levelHistory;
            levelChart.auxValues = temperatureHistory;
            levelChart.timestamps = timeHistory;
            levelChart.dataType = 1;
            int index = 0;
            int maxPercent = 0;
            // count and maxPercent are read together under the class lock, so they come from one
            // consistent state as long as writers hold the same lock.
            synchronized (BatteryTracker.class) {
                index = BatteryTracker.count;
                maxPercent = BatteryTracker.maxPercent;
            }
            FragmentHistoryBinding binding1 = this.binding;
            Intrinsics.checkNotNull(binding1);
            ((XGQChartSurfaceView) binding1.levelChart).setIntRange(index, 0, maxPercent);
            FragmentHistoryBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            // The view bound as temperatureChart is fed voltageHistory, currentHistory and
            // chargeTimeHistory, with the same capacity and dataType as the level chart.
            XGQChartSurfaceView temperatureView = (XGQChartSurfaceView) binding2.temperatureChart;
            int[] voltageHistory = BatteryTracker.voltageHistory;
            int[] currentHistory = BatteryTracker.currentHistory;
            long[] chargeTimeHistory = BatteryTracker.chargeTimeHistory;
            temperatureView.capacity = 17280;
            temperatureView.intValues = voltageHistory;
            temperatureView.auxValues = currentHistory;
            temperatureView.timestamps = chargeTimeHistory;
            temperatureView.dataType = 1;
            int sampleCount = 0;
            int defaultPercent = 0;
            synchronized (BatteryTracker.class) {
                sampleCount = BatteryTracker.sampleCount;
                defaultPercent = BatteryTracker.defaultPercent;
            }
            // equals is called on the literal, so a null temperatureUnit takes the else branch.
            // The only difference between the branches is the middle argument: 0 here, 32 below.
            if ("Celsius".equals(AppConfig.defaultOptions.temperatureUnit)) {
                FragmentHistoryBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                ((XGQChartSurfaceView) binding3.temperatureChart).setIntRange(sampleCount, 0, defaultPercent);
            } else {
                FragmentHistoryBinding binding4 = this.binding;
                Intrinsics.checkNotNull(binding4);
                ((XGQChartSurfaceView) binding4.temperatureChart).setIntRange(sampleCount, 32, defaultPercent);
            }
            FragmentHistoryBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            XGQChartSurfaceView powerView = (XGQChartSurfaceView) binding5.powerChart;
            float[] powerHistory = BatteryTracker.powerHistory;
            int[] cycleHistory = BatteryTracker.cycleHistory;
            long[] updateTimeHistory = BatteryTracker.updateTimeHistory;
            powerView.capacity = 17280;
            powerView.floatValues = powerHistory;
            powerView.auxValues = cycleHistory;
            powerView.timestamps = updateTimeHistory;
            // dataType 2 goes with the floatValues array, while the two int charts use dataType 1
            // with intValues.
            powerView.dataType = 2;
            float totalPower = 0f;
            float scale = 0f;
            // Both float values are read under the same class lock as the reads above, before they
            // are passed to setYRange.
            synchronized (BatteryTracker.class) {
                totalPower = BatteryTracker.totalPower;
                scale = BatteryTracker.scale;
            }
            FragmentHistoryBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            ((XGQChartSurfaceView) binding6.powerChart).setYRange(totalPower, scale);
            // Started only after all three charts have their arrays and ranges set.
            new Thread(new HistoryRefreshTask(this, 0)).start();
            UpdateViewModel updateViewModel = this.mViewModel;
            if (updateViewModel == null) {
                // This helper always throws; throw null only satisfies the compiler. It is reached
                // only if getOrCreateViewModel returned null.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            LifecycleOwner owner = this.getViewLifecycleOwner();
            FragmentStarter lambda = new FragmentStarter(0, this);
            // Observing with the view lifecycle owner ties the observer to this view. LiveData
            // removes it when the view is destroyed, so a recreated view does not stack observers.
            updateViewModel.liveData.observe(owner, new ObserverWrapper(lambda, 0));
            FragmentHistoryBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            CoordinatorLayout root = (CoordinatorLayout) binding7.root;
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
