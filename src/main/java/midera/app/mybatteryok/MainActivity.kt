/*
 * Sets up the app's main screen. onCreate reads the settings from the SharedPreferences file into
 * AppConfig.defaultOptions, repairs stored values that are reversed or out of range and writes the
 * repaired ones back, then applies the language and recents visibility. When the stored run
 * version differs from the installed version code, it may open the battery-optimization exemption
 * screen. When notifications are blocked, it opens the notification settings. Only then are the
 * layout and bottom navigation set up, the update receiver registered and the service started;
 * onDestroy unregisters that receiver.
 */
package midera.app.mybatteryok

import app.battery.AppConfig
import app.battery.BatteryTracker
import app.battery.CommandReceiver
import app.battery.UpdateViewModel
import databinding.ActivityMainBinding

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it must be assigned
     * before the activity is destroyed.
     */
    lateinit var main_activity_broadcast_receiver: CommandReceiver
    /**
     * View binding for the main layout; it is assigned only after the settings, prompts and locale
     * have been handled.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: UpdateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the activity-scoped UpdateViewModel through the KClass indexing operator; the
        // provider returns the same instance across configuration changes.
        viewModel = ViewModelProvider(this)[UpdateViewModel::class]

        // 获取 SharedPreferences
        AppConfig.mysp = applicationContext.getSharedPreferences("sampledev_app_mybatteryok", Context.MODE_PRIVATE)

        // 获取默认选项
        val appOptions = AppConfig.defaultOptions

        // 获取配置
        appOptions.language = AppConfig.mysp.getString("language", "sys").toString()
        // Each read falls back to the given default when its key has never been written, so a
        // fresh install starts with run version 0, alert interval 30000 and the warning limits
        // shown here.
        appOptions.runVersion = AppConfig.mysp.getLong("run_version", 0)
        appOptions.notifyEnable = AppConfig.mysp.getBoolean("notify_enable", true)
        appOptions.hidemeEnable = AppConfig.mysp.getBoolean("hideme_enable", true)
        // A stored string other than Celsius or Fahrenheit is accepted at this point; the
        // correction step further down replaces it.
        appOptions.temperatureUnit = AppConfig.mysp.getString("temperature_unit", "Celsius").toString()
        appOptions.batteryPercentWarnEnable = AppConfig.mysp.getBoolean("battery_percent_warn_enable", true)
        appOptions.batteryPercentWarnLow = AppConfig.mysp.getInt("battery_percent_warn_low", 30)
        appOptions.batteryPercentWarnHigh = AppConfig.mysp.getInt("battery_percent_warn_high", 99)
        appOptions.batteryTemperatureWarnEnable = AppConfig.mysp.getBoolean("battery_temperature_warn_enable", false)
        appOptions.batteryTemperatureWarnLow = AppConfig.mysp.getInt("battery_temperature_warn_low", 5)
        appOptions.batteryTemperatureWarnHigh = AppConfig.mysp.getInt("battery_temperature_warn_high", 45)
        appOptions.batteryPowerChargeWarnEnable = AppConfig.mysp.getBoolean("battery_power_charge_warn_enable", false)
        appOptions.batteryPowerChargeWarnLow = AppConfig.mysp.getInt("battery_power_charge_warn_low", 0)
        appOptions.batteryPowerChargeWarnHigh = AppConfig.mysp.getInt("battery_power_charge_warn_high", 80)
        appOptions.batteryPowerDischargeWarnEnable =
            AppConfig.mysp.getBoolean("battery_power_discharge_warn_enable", false)
        appOptions.batteryPowerDischargeWarnLow = AppConfig.mysp.getInt("battery_power_discharge_warn_low", 0)
        appOptions.batteryPowerDischargeWarnHigh = AppConfig.mysp.getInt("battery_power_discharge_warn_high", 40)
        appOptions.alertLoopEnable = AppConfig.mysp.getBoolean("alert_loop_enable", true)
        appOptions.alertInterval = AppConfig.mysp.getInt("alert_interval", 30000)
        appOptions.alertForceAwakeEnable = AppConfig.mysp.getBoolean("alert_force_awake_enable", true)
        appOptions.notifyType = AppConfig.mysp.getString("notify_type", "temperature").toString()
        appOptions.updateAutoEnable = AppConfig.mysp.getBoolean("update_auto_enable", false)
        appOptions.updateAutoLastTime = AppConfig.mysp.getLong("update_auto_last_time", 0)

        // 配置矫正
        if (appOptions.runVersion < 1000) {
            appOptions.runVersion = 1000
            AppConfig.putPreference("run_version", appOptions.runVersion)
        }

        if (appOptions.temperatureUnit != "Celsius" && appOptions.temperatureUnit != "Fahrenheit") {
            appOptions.temperatureUnit = "Celsius"
            AppConfig.putPreference("temperature_unit", appOptions.temperatureUnit)
        }

        // Each limit pair is repaired the same way: a reversed pair is swapped and both values
        // saved, then each bound is reset to its default if it lies past its allowed limit. For
        // example, a stored low of 90 and high of 20 become low 20 and high 90.
        if (appOptions.batteryPercentWarnLow > appOptions.batteryPercentWarnHigh) {
            val nowValue = appOptions.batteryPercentWarnLow
            appOptions.batteryPercentWarnLow = appOptions.batteryPercentWarnHigh
            appOptions.batteryPercentWarnHigh = nowValue
            AppConfig.putPreference("battery_percent_warn_low", appOptions.batteryPercentWarnLow)
            AppConfig.putPreference("battery_percent_warn_high", appOptions.batteryPercentWarnHigh)
        }
        // A percent low may go down to -5 and a high up to 105; a low of -10, for example, is
        // reset to 30.
        if (appOptions.batteryPercentWarnLow < -5) {
            appOptions.batteryPercentWarnLow = 30
            AppConfig.putPreference("battery_percent_warn_low", appOptions.batteryPercentWarnLow)
        }
        if (appOptions.batteryPercentWarnHigh > 105) {
            appOptions.batteryPercentWarnHigh = 99
            AppConfig.putPreference("battery_percent_warn_high", appOptions.batteryPercentWarnHigh)
        }

        // Temperature limits allow a low down to -25 and a high up to 85, falling back to 5 and
        // 45.
        if (appOptions.batteryTemperatureWarnLow > appOptions.batteryTemperatureWarnHigh) {
            val nowValue = appOptions.batteryTemperatureWarnLow
            appOptions.batteryTemperatureWarnLow = appOptions.batteryTemperatureWarnHigh
            appOptions.batteryTemperatureWarnHigh = nowValue
            AppConfig.putPreference("battery_temperature_warn_low", appOptions.batteryTemperatureWarnLow)
            AppConfig.putPreference("battery_temperature_warn_high", appOptions.batteryTemperatureWarnHigh)
        }
        if (appOptions.batteryTemperatureWarnLow < -25) {
            appOptions.batteryTemperatureWarnLow = 5
            AppConfig.putPreference("battery_temperature_warn_low", appOptions.batteryTemperatureWarnLow)
        }
        if (appOptions.batteryTemperatureWarnHigh > 85) {
            appOptions.batteryTemperatureWarnHigh = 45
            AppConfig.putPreference("battery_temperature_warn_high", appOptions.batteryTemperatureWarnHigh)
        }

        // Charging limits allow a low down to -5 and a high up to 205, falling back to 0 and 80.
        if (appOptions.batteryPowerChargeWarnLow > appOptions.batteryPowerChargeWarnHigh) {
            val nowValue = appOptions.batteryPowerChargeWarnLow
            appOptions.batteryPowerChargeWarnLow = appOptions.batteryPowerChargeWarnHigh
            appOptions.batteryPowerChargeWarnHigh = nowValue
            AppConfig.putPreference("battery_power_charge_warn_low", appOptions.batteryPowerChargeWarnLow)
            AppConfig.putPreference("battery_power_charge_warn_high", appOptions.batteryPowerChargeWarnHigh)
        }
        if (appOptions.batteryPowerChargeWarnLow < -5) {
            appOptions.batteryPowerChargeWarnLow = 0
            AppConfig.putPreference("battery_power_charge_warn_low", appOptions.batteryPowerChargeWarnLow)
        }
        if (appOptions.batteryPowerChargeWarnHigh > 205) {
            appOptions.batteryPowerChargeWarnHigh = 80
            AppConfig.putPreference("battery_power_charge_warn_high", appOptions.batteryPowerChargeWarnHigh)
        }

        // Discharge limits allow a low down to -5 and a high up to 55, falling back to 0 and 40.
        if (appOptions.batteryPowerDischargeWarnLow > appOptions.batteryPowerDischargeWarnHigh) {
            val nowValue = appOptions.batteryPowerDischargeWarnLow
            appOptions.batteryPowerDischargeWarnLow = appOptions.batteryPowerDischargeWarnHigh
            appOptions.batteryPowerDischargeWarnHigh = nowValue
            AppConfig.putPreference("battery_power_discharge_warn_low", appOptions.batteryPowerDischargeWarnLow)
            AppConfig.putPreference("battery_power_discharge_warn_high", appOptions.batteryPowerDischargeWarnHigh)
        }
        if (appOptions.batteryPowerDischargeWarnLow < -5) {
            appOptions.batteryPowerDischargeWarnLow = 0
            AppConfig.putPreference("battery_power_discharge_warn_low", appOptions.batteryPowerDischargeWarnLow)
        }
        if (appOptions.batteryPowerDischargeWarnHigh > 55) {
            appOptions.batteryPowerDischargeWarnHigh = 40
            AppConfig.putPreference("battery_power_discharge_warn_high", appOptions.batteryPowerDischargeWarnHigh)
        }

        // Any interval outside 15000 to 500000 inclusive, for example 10000, is replaced by 30000
        // and saved.
        if (appOptions.alertInterval < 15000 || appOptions.alertInterval > 500000) {
            appOptions.alertInterval = 30000
            AppConfig.putPreference("alert_interval", appOptions.alertInterval)
        }
        // Only percent, temperature and power are accepted as notification types; anything else
        // becomes temperature.
        if (appOptions.notifyType != "percent" && appOptions.notifyType != "temperature" && appOptions.notifyType != "power") {
            appOptions.notifyType = "temperature"
            AppConfig.putPreference("notify_type", appOptions.notifyType)
        }

        val currentTimeMillis = System.currentTimeMillis()
        // A last auto-update time in the future, which can happen after the device clock is set
        // back, is clamped to the current time and saved.
        if (appOptions.updateAutoLastTime > currentTimeMillis) {
            appOptions.updateAutoLastTime = currentTimeMillis
            AppConfig.putPreference("update_auto_last_time", appOptions.updateAutoLastTime)
        }

        // 切换本地化
        BatteryTracker.setLocale(this, appOptions.language)

        // 设置隐藏后台
        var enabled = appOptions.hidemeEnable
        // Only the first of the app's tasks is marked, and with no tasks nothing changes;
        // hidemeEnable true keeps the task out of the recent-apps list and false shows it there.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.appTasks
        if (tasks.isNotEmpty()) {
            tasks[0].setExcludeFromRecents(enabled)
        }

        // 写入新版本号
        val nowPackageInfo = packageManager.getPackageInfo("sampledev.app.mybatteryok", 0)
        // This block runs once per installed version: the new version code is saved at once, so
        // the battery prompt is not repeated until the version code changes again.
        if (appOptions.runVersion != nowPackageInfo.longVersionCode) {
            // 更新配置
            appOptions.runVersion = nowPackageInfo.longVersionCode
            AppConfig.putPreference("run_version", nowPackageInfo.longVersionCode)

            // 请求电池优化白名单
            if (appOptions.alertForceAwakeEnable) {
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                // The exemption request is sent only when force-awake alerts are enabled and the
                // app is not already exempt; a failure to start the settings screen, such as no
                // activity handling the action, is ignored.
                if (!powerManager.isIgnoringBatteryOptimizations("sampledev.app.mybatteryok")) {
                    try {
                        val packageName = "sampledev.app.mybatteryok"
                        val intent = Intent()
                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            data = Uri.parse("package:$packageName")
                        }
                        startActivity(intent)
                    } catch (_: Exception) {
                    }
                }
            }
        }

        // 跳转至系统通知设置
        if (appOptions.notifyEnable) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // When the app's notify option is on but the system reports notifications blocked for
            // this app, the user is sent to the app's notification settings page for the channel
            // named in the extra.
            if (!notificationManager.areNotificationsEnabled()) {
                try {
                    val packageName = "sampledev.app.mybatteryok"
                    val intent = Intent()
                    intent.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        putExtra(Settings.EXTRA_CHANNEL_ID, "midera_app_mybatteryok")
                    }

                    startActivity(intent)
                } catch (_: Exception) {
                    // This is the fallback when the notification settings screen cannot be opened:
                    // it shows the app details page. Here packageName is the activity's own
                    // package name property, because the local val of the same name is scoped to
                    // the try block.
                    val intent = Intent()
                    intent.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:$packageName")
                    }

                    startActivity(intent)
                }
            }
        }

        // 加载UI
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The content view must be set before the NavController lookup below, which searches the
        // activity's views for the nav host.
        setContentView(binding.root)

        // 隐藏标题栏
        supportActionBar?.hide()

        // 设置底部导航栏的导航
        val navView: BottomNavigationView = binding.bottomNavMain
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_main)
        navView.setupWithNavController(navController)
        // Titles are reassigned from string resources by position, so the menu must hold at least
        // four items in the order battery, info, settings, about.
        navView.menu.getItem(0).title = getString(R.string.nav_battery)
        navView.menu.getItem(1).title = getString(R.string.nav_info)
        navView.menu.getItem(2).title = getString(R.string.nav_settings)
        navView.menu.getItem(3).title = getString(R.string.nav_about)

        // 注册广播接收器
        main_activity_broadcast_receiver = CommandReceiver(0, this)
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action; this registration is
        // paired with the unregister call in onDestroy.
        registerReceiver(
            main_activity_broadcast_receiver,
            IntentFilter("sampledev.app.mybatteryok.broadcast.updateUI"),
            RECEIVER_NOT_EXPORTED
        )

        // 启动服务（实现后台运行）
        if (MyService.startCount == 0) {
            // The service is started in foreground mode only when MyService.startCount reads zero;
            // any other value skips the start.
            val serviceIntent = Intent(this, MyService::class.java)
            startForegroundService(serviceIntent)
        }
    }

    /**
     * Unregisters before calling the superclass; if onCreate stopped before the receiver was
     * assigned, reading the lateinit property throws here.
     */
    override fun onDestroy() {
        // 注销广播接收器
        unregisterReceiver(main_activity_broadcast_receiver)

        super.onDestroy()
    }
}
