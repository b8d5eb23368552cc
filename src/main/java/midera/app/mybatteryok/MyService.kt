/*
 * Runs a foreground service that keeps a battery notification on screen and drives background
 * battery monitoring. Each start command builds the notification from the text fields and
 * BatteryState, drawing iconText into the shared AppConfig bitmap for the icon, and then promotes
 * the service to the foreground. Only the first start after creation launches coroutines on a new
 * thread: one samples the current into BatteryState.monitorResult, and the other loops while
 * startCount stays positive. onDestroy resets startCount to zero, which ends that loop at its next
 * check, and releases the wake lock.
 */
package midera.app.mybatteryok

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.BatteryManager
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.graphics.drawable.IconCompat

import app.battery.AppConfig
import app.battery.BatteryData
import app.battery.BatteryState
import app.battery.LaunchMonitorsCoroutine
import app.battery.StartMonitoringCoroutine
import app.battery.UpdateNotificationCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyService : Service(){

	override fun onBind(intent:Intent?):IBinder?{
		return null
	}
	companion object {
		// number of onStartCommand calls since the service was created
		var startCount: Int= 0
		// samples the battery current and stores a result code in BatteryState.monitorResult
		@JvmStatic
		suspend fun monitorBattery(service:MyService){
			val batteryManager:BatteryManager= service.applicationContext.getSystemService("batterymanager") as BatteryManager
			
			val loopLimit:Int= 5
			val pollDelay:Long= 500L
			val minCurrent:Int= (20*1000)
			val confirmCount:Int= 2
			val timeoutCode:Int= 1*1000
			val relaxCode:Int= 1
			
			var loopIndex:Int= 0
			var currentValue:Int
			var abnormalCount:Int= 0
			var resultCode:Int
			
			// Example with minCurrent 20000: readings of 25000, 10000 and 30000 give counts 1, 1
			// and 2, so the third pass stops with timeoutCode 1000.
			while(true){
				if(loopIndex>=loopLimit){
					resultCode= relaxCode
					break
				}
				
				repeat(50000){ Math.random()* Math.random() }
				
				currentValue= batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
				// no reading or an out-of-range reading
				if(currentValue==0||currentValue< -2147483638||currentValue>=2147483638){
					resultCode= 0
					break
				}
				// Only the magnitude is compared, so -25000 counts the same as 25000.
				if(currentValue<0) currentValue= -currentValue
				if(currentValue>minCurrent) ++abnormalCount
				if(abnormalCount>=confirmCount){
					resultCode= timeoutCode
					break
				}
				
				// Five passes with a 500 ms pause mean a run with no earlier break ends with
				// relaxCode after about 2.5 s.
				delay(pollDelay)
				++loopIndex
			}
			BatteryState.monitorResult=resultCode
		}

	}
	var wakeLock:PowerManager.WakeLock?=null
	@JvmField
	var timestamp: Long=0
	var percentText:String="100%"
	var temperatureText:String="100°C"
	var powerText:String="1.2W"
	var titleText:String="mybatteryok"
	var contentText:String="mybatteryok"
	var iconText:String="100°C"
	@JvmField
	val flags:Array<Boolean> = Array(8){ false }
	
	/**
	 * true creates and acquires a partial wake lock the first time, or reacquires it if it is no
	 * longer held; false releases it and drops the reference, so the next true builds a new one.
	 */
	fun setWakeLockHeld(isHeld:Boolean){
		try{
			if(isHeld){
				if(wakeLock==null){
					val powerManager=getSystemService("power") as PowerManager
					val level:Int= PowerManager.PARTIAL_WAKE_LOCK
					val tag:String="mybatteryok::Tag"
					wakeLock=powerManager.newWakeLock(level,tag)
					// Without reference counting, a single release frees the lock however many
					// acquires came before it.
					wakeLock?.setReferenceCounted(false)
					wakeLock?.acquire()  // 获取锁
				}else if(wakeLock?.isHeld==false){
					wakeLock?.acquire()
				}
			}else{
				if(wakeLock!=null&&true==wakeLock?.isHeld){
					wakeLock?.release()
					wakeLock=null
				}
				
			}
		}catch(e:Exception){
		}
	}

	fun buildNotification(): Notification{
		val bitmap: Bitmap = AppConfig.bitmap
		// The bitmap is reused on every call, so it is cleared before new text is drawn.
		bitmap.eraseColor(Color.TRANSPARENT)
		
		val rect=Rect()
		val paint= AppConfig.paint
		paint.textSize=bitmap.height.toFloat()
		val text=iconText
		paint.getTextBounds(text,0,text.length, rect)
		
		val metric: String= AppConfig.defaultOptions.notifyType
		val value: BatteryData = BatteryState.data
		
		// An unknown notifyType falls back to yellow; for power, the text is green only when
		// charge is 2.
		var color  =when(metric) {
			"temperature" -> BatteryState.temperatureColor(value.temperature)
			"power"-> if (2 == value.charge) Color.GREEN else Color.RED
			"percent"-> BatteryState.percentColor(value.percent)
			else -> Color.YELLOW
		}
		paint.setColor(color)
		paint.textAlign=Paint.Align.CENTER
		// 宽自适应
		val s:Float =(rect.width()*1.0f)
		// Stretches the text to fill the bitmap width: text 80 px wide on a 96 px bitmap gets
		// scale 1.2.
		paint.textScaleX=((bitmap.width*1.0f)/s)
		val x:Float=((bitmap.width*1.0f)*0.5f)
		// Baseline at half of bitmap height plus text height, e.g. (70 + 96) / 2 = 83, so the
		// glyphs sit near the middle.
		val y:Float=((rect.height()+(bitmap.height))*0.5f)
		AppConfig.canvas.drawText((iconText), x, y, paint)
		
		// icon
		val icon: IconCompat =IconCompat.createWithBitmap(bitmap)
		// The paint is shared, so its scale is restored for later users.
		paint.textScaleX=1.0f
		
			// pendingIntent
			var mainIntent:Intent=Intent(applicationContext,
			MainActivity::class.java
			)
			var mainPendingIntent:PendingIntent=PendingIntent.
			getActivity(applicationContext,0,mainIntent,PendingIntent.
			FLAG_IMMUTABLE
			)
		
		val builder:NotificationCompat.Builder = NotificationCompat.Builder(applicationContext,"midera_app_mybatteryok")
			.setContentTitle(titleText)
			.setContentText(contentText)
			.setContentIntent(mainPendingIntent)
			.setLargeIcon(bitmap)
			.setSmallIcon(icon)
		
		var notification=builder.build()
		return notification
	}

	override fun onCreate() {
		super.onCreate()
		
		// channel
		val manager=getSystemService("notification") as NotificationManager
		// The channel id must match the one buildNotification posts to.
		val channel=NotificationChannel("midera_app_mybatteryok","mybatteryok_channel",NotificationManager.IMPORTANCE_DEFAULT)
		channel.enableLights(false)
		channel.enableVibration(false)
		channel.setSound(null,null)
		manager.createNotificationChannel(channel)
	}

	override fun onDestroy() {
		startCount=0
		setWakeLockHeld(false)
		ServiceCompat.stopForeground(this,0)
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		var notification= buildNotification()
		
		// Id 1 on every start replaces the same notification instead of adding another.
		ServiceCompat.startForeground(this,1,notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
		
		// Only the start that moves startCount from 0 to 1 launches monitoring; later starts just
		// refresh the notification.
		if(1==++startCount){
			// 监控电池信息
			val scope=CoroutineScope(SupervisorJob()+Dispatchers.IO+CoroutineExceptionHandler{_,_->})
			Thread{
				scope.launch{
					monitorBattery(this@MyService)
				}
				// every five seconds while the service lives: read and record, check the alerts, notify
				scope.launch{
					while(0<startCount){
						// Each step receives the job launched before it.
						val startJob=launch{ StartMonitoringCoroutine(this@MyService).run() }
						val monitorsJob=launch{ LaunchMonitorsCoroutine(startJob,this@MyService).run() }
						UpdateNotificationCoroutine(monitorsJob,this@MyService).run()
						delay(5000)
					}
				}
			}.start()
		}
		// 1 is Service.START_STICKY, so the system may recreate the service after killing it.
		return  1
	}

}
