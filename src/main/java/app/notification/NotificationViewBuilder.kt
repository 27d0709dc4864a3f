package app.notification

import adcallback.AdShowListener
import adimpl.AdSessionImpl
import adsession.AdSession
import adsession.SizeValue
import analytics.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ProcessLifecycleOwner
import builtins.BuiltInsExtensions
import builtins.BuiltInsFormatVersion
import cachekey.CacheKeyUpdater
import coil.disk.k_2
import coil.network.f_2
import coil.request.d_2
import coil.util.n_2
import coil.util.o_2
import com.cyritix.froobly.mad.function.recall.manager.NotificationAlert
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import java.io.DataInputStream
import java.io.InputStream
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import javamodel.JavaTypeParameterModel
import kotlin.coroutines.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.c
import kotlin.reflect.jvm.internal.impl.load.java.lazy.i_2
import kotlin.reflect.jvm.internal.impl.load.java.m
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.r_2
import kotlin.reflect.jvm.internal.impl.protobuf.s_2
import kotlin.reflect.jvm.internal.impl.storage.t_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import notificationstyle.RemoteViewsStyler
import scanstate.ScanStateHolder
import specs.DefaultSpec
import specs.Spec
import specs.SpecFactory
import specs.SpecRequest
import tracking.AttributionTracker

class NotificationViewBuilder() : f_2, d_2, o_2,
	com.bumptech.glide.load.engine.bitmap_recycle.d_2, SizeValue, IndicationInstance, CacheKeyUpdater, SpecFactory,
	AdShowListener, h_2, kotlin.reflect.jvm.internal.impl.load.java.components.j_2, s_2,
	kotlin.reflect.jvm.internal.impl.utils.a_2, w0_2, m, kotlin.reflect.jvm.internal.impl.load.java.components.f_2,
	c, i_2 {
	
		/**
		 * The process lifecycle registry accepts observers only on the main thread. Every instance
		 * made through this constructor adds its own observer, while the no-arg instances in the
		 * companion add none.
		 */
		constructor(context: Context) : this() {
			ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
		}
	
		override fun a(value: Int) {}
		
		override fun b() {}
		
		/**
		 * The bitmap is recycled, so callers must not draw or read it afterwards.
		 */
		override fun c(bitmap: Bitmap) {
			bitmap.recycle()
		}
		
		/**
		 * Allocates a new bitmap on every call; nothing is reused.
		 */
		override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap {
			return Bitmap.createBitmap(width, height, config)
		}
		
		override fun ContentDrawScope.drawIndication() {
			drawContent()
		}
		
		// Hardware bitmaps only for images larger than 100px in both dimensions
		override fun e(size: coil.size.f_2): Boolean {
			// A dimension that is not a fixed pixel value counts as Int.MAX_VALUE, so an undefined
			// side always passes. For example, 120x80 gives false, 101x101 gives true, and an
			// undefined width with a height of 150 gives true.
			val width = if (size.a is coil.size.a_2) (size.a as coil.size.a_2).c else Int.MAX_VALUE
			if (width <= 100) return false
			
			val height = if (size.b_3 is coil.size.a_2) (size.b_3 as coil.size.a_2).c else Int.MAX_VALUE
			return height > 100
		}
		
		override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) {}
		
		override fun findValueByNumber(number: Int): r_2 {
			return ProtoBuf.MemberKind.valueOf(number)
		}
		
		override fun g(width: Int, height: Int, config: Bitmap.Config): Bitmap {
			return Bitmap.createBitmap(width, height, config)
		}
		
		/**
		 * Always returns null, whatever the parameter.
		 */
		override fun h(javaTypeParameter: JavaTypeParameterModel): y0_2? {
			return null
		}
		
		/**
		 * Every request gets the same shared spec.
		 */
		override fun createSpec(request: SpecRequest): Spec {
			return DefaultSpec.INSTANCE
		}
		
		/**
		 * The check runs again on the 31st call after a reset, or on any call more than 30000 ms
		 * of uptime after the last check. All other calls return the cached answer. The counter
		 * and timestamp are shared, so every read and write stays inside this lock.
		 */
		override fun j(): Boolean {
			// Re-checks the file count at most every 30 calls or 30 seconds
			synchronized(n_2.a) {
				val callCount = n_2.c++
				
				val shouldReset = callCount >= 30 || SystemClock.uptimeMillis() > n_2.d + 30000L
				
				if (shouldReset) {
					n_2.c = 0
					n_2.d = SystemClock.uptimeMillis()
					
					// A directory that cannot be listed (the list is null) counts as 0 files and
					// so gives true. For example, 799 files gives true and 800 gives false.
					val fileCount = n_2.b.list()?.size ?: 0
					n_2.e = fileCount < 800
				}
				
				return n_2.e
			}
		}
		
		override fun k() {}
		
		/**
		 * A null handle is ignored. Any handle that is not an AdSessionImpl fails the cast.
		 */
		override fun releaseSession(handle: AdSession?) {
			if (handle != null) {
				(handle as AdSessionImpl).release()
			}
		}
		
		override fun m(descriptor: Any?): Iterable<*> {
			return (descriptor as kotlin.reflect.jvm.internal.impl.descriptors.c).a().f()
		}
		
		/**
		 * Always true.
		 */
		override fun n(): Boolean {
			return true
		}
		
		override fun onAdShow() {
			ScanStateHolder.onAdShown()
		}
		
		override fun shutdown() {}
		

	fun buildNotificationViews(
		style: String,
		data: RecallData,
		requestCode: Int,
		icon: Drawable?,
		isSilent: Int,
	): RemoteViews {
		val iconResId = data.icon
		val recallContent = data.content
		
		// Unmatched styles, like the two listed here, use the default layout. In every branch, a
		// supplied drawable takes precedence over the icon resource from data.
		return when (style) {
			"notification_weather1", "notification_160_style1" -> buildDefaultNotificationViews(data, icon)
			"notification_weather_90_style3" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558675).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					// The extra styling below is applied only on Android 12 or later. Older
					// versions keep the layout's own look.
					if (!isAndroid12OrLater()) {
						return@apply
					}
					RemoteViewsStyler.applyStyle3Background(this)
					RemoteViewsStyler.applyStyle3TitleColor(this)
					RemoteViewsStyler.applyStyle3ContentColor(this)
					androidx.core.splashscreen.c.A(this)
					androidx.core.splashscreen.c.B(this)
					androidx.core.splashscreen.c.C(this)
				}
				content
			}
			"notification_weather_90_style4" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558677).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					if (!isAndroid12OrLater()) {
						return@apply
					}
					androidx.core.splashscreen.c.t(this)
					androidx.core.splashscreen.c.D(this)
					RemoteViewsStyler.applyStyle4TitleColor(this)
					RemoteViewsStyler.applyStyle4ContentColor(this)
				}
				content
			}
			"notification_weather_90_style5" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558676).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					if (!isAndroid12OrLater()) {
						return@apply
					}
					androidx.core.splashscreen.c.t(this)
					androidx.core.splashscreen.c.D(this)
					RemoteViewsStyler.applyStyle5TitleColor(this)
					RemoteViewsStyler.applyStyle5ContentColor(this)
				}
				content
			}
			"notification_weather_90_style11" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558680).apply {
					setNotificationIcon(this@NotificationViewBuilder, this, data, icon)
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					// On Android 12 or later, a background resource is used. Otherwise, the
					// background is a plain color, where -1 is opaque white.
					if (isAndroid12OrLater()) {
						setInt(2131362674, "setBackgroundResource", 2131231705)
					} else {
						setInt(2131362674, "setBackgroundColor", -1)
					}
				}
				content
			}
			"notification_weather_90_style12" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558681).apply {
					setNotificationIcon(this@NotificationViewBuilder, this, data, icon)
					setTextViewText(2131362958, recallContent.title)
					val currentTimeMillis = System.currentTimeMillis()
					// Formats 24-hour time in the default time zone. If formatting fails, the time
					// view gets an empty string.
					val formattedTime = if (currentTimeMillis != 0L) {
						try {
							SimpleDateFormat("HH:mm").format(Date(currentTimeMillis))
						} catch (e: Exception) {
							e.printStackTrace()
							""
						}
					} else {
						""
					}
					formattedTime?.let { setTextViewText(2131362899, it) }
					if (isAndroid12OrLater()) {
						setInt(2131362674, "setBackgroundResource", 2131231705)
					} else {
						setInt(2131362674, "setBackgroundColor", -1)
					}
				}
				content
			}
			"notification_weather_90_style13" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558682).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
				}
				content
			}
			"notification_weather_90_style14" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558683).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
				}
				content
			}
			"notification_weather_90_style15" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558684).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					setTextViewText(2131362938, recallContent.negative)
					com.google.common.reflect.s_2.q()
					// The click intent is attached to the view that shows the negative text.
					setOnClickPendingIntent(2131362938, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_160_style1" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558665).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					setTextViewText(2131362938, recallContent.negative)
					com.google.common.reflect.s_2.q()
					setOnClickPendingIntent(2131362938, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_160_style2" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558666).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					setTextViewText(2131362938, recallContent.negative)
					com.google.common.reflect.s_2.q()
					setOnClickPendingIntent(2131362938, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_160_style3" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558667).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					com.google.common.reflect.s_2.q()
					// This style has no negative text, so the click intent is attached to a
					// different view.
					setOnClickPendingIntent(2131362256, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_160_style4" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558668).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					setTextViewText(2131362938, recallContent.negative)
					com.google.common.reflect.s_2.q()
					setOnClickPendingIntent(2131362938, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_160_style5" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558669).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					setTextViewText(2131362938, recallContent.negative)
					com.google.common.reflect.s_2.q()
					setOnClickPendingIntent(2131362938, NotificationAlert.buildClickPendingIntent(data, requestCode, isSilent))
				}
				content
			}
			"notification_weather_40_style1" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558670).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					// Both the outer view and this inner view need the height change.
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362674)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362177)
				}
				content
			}
			"notification_weather_40_style2" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558673).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362674)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362177)
					// Only on this device model with Android 12 or later, the positive text is set
					// to 10 sp (unit 2 is sp).
					if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
						setTextViewTextSize(2131362949, 2, 10f)
					}
				}
				content
			}
			"notification_weather_40_style3" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558674).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362674)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362177)
					if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
						setTextViewTextSize(2131362949, 2, 10f)
					}
				}
				content
			}
			"notification_weather_40_style4" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558672).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362674)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362177)
				}
				content
			}
			"notification_weather_40_style5" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558671).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362949, recallContent.positive)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362674)
					adjustViewHeight(this@NotificationViewBuilder, this, 2131362177)
				}
				content
			}
			else -> buildDefaultNotificationViews(data, icon)
		}
	}
	
	
	companion object {
		
		@JvmField
		var instance: NotificationViewBuilder? = null
		
		@JvmField
		var imageLoader: coil.h_2? = null
		
		@JvmField
		var diskCache: k_2? = null
		
		/**
		 * Used only as a monitor for getImageLoader. Like the instances below, it is made with the
		 * no-arg constructor, so it registers no lifecycle observer.
		 */
		@JvmField
		val lock = NotificationViewBuilder()
		
		@JvmField
		val cacheSkipper = NotificationViewBuilder()
		@JvmField
		val nullSizeResolver = NotificationViewBuilder()
		@JvmField
		val noopBitmapPool = NotificationViewBuilder()
		@JvmField
		val insetsHelper = com.google.accompanist.insets.c()
		@JvmField
		val blankTransition = NotificationViewBuilder()
		@JvmField
		val emptyDecoder = NotificationViewBuilder()
		@JvmField
		val emptyFetcher = NotificationViewBuilder()
		@JvmField
		val emptyTransformer = NotificationViewBuilder()
		@JvmField
		val emptyListener = NotificationViewBuilder()
		@JvmField
		val emptyKeyer = NotificationViewBuilder()
		@JvmField
		val emptyMapper = NotificationViewBuilder()
		@JvmField
		val emptyAnnotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.f_2()
		@JvmField
		val emptyEventListener = NotificationViewBuilder()
		@JvmField
		val emptyLogger = NotificationViewBuilder()
		@JvmField
		val emptyPolicy = NotificationViewBuilder()
		@JvmField
		val emptyCallback = NotificationViewBuilder()
		@JvmField
		val emptyHandler = NotificationViewBuilder()
		
		@JvmField
		var reflectParameterCache: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2? = null
		
		
		@JvmStatic
		fun readIntArrayMetadata(stream: InputStream): BuiltInsFormatVersion {
			// The first int is a count n, followed by n ints read in order. For example, the ints
			// 3, 1, 0, 7 give version 1.0.7. A count of 0 or less gives an empty array.
			val input = DataInputStream(stream)
			val versionArray = IntRange(1, input.readInt()).map { input.readInt() }
				.toIntArray()
			return BuiltInsFormatVersion(*versionArray)
		}
		
		@JvmStatic
		fun setNotificationIcon(
			builder: NotificationViewBuilder,
			views: RemoteViews,
			data: RecallData,
			drawable: Drawable?,
		) {
			if (drawable != null) {
				views.setImageViewBitmap(2131362263, drawable.toBitmap())
			} else {
				views.setImageViewResource(2131362263, data.icon)
			}
		}
		
		// Shrinks the given view on SM-G970U1 running Android 12 or later
		@JvmStatic
		fun adjustViewHeight(
			builder: NotificationViewBuilder,
			views: RemoteViews,
			viewId: Int,
		) {
			// setViewLayoutHeightDimen is available only from Android 12, so the version check
			// also guards the call itself.
			if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
				views.setViewLayoutHeightDimen(viewId, 2131165415)
			}
		}
		
		@JvmStatic
		fun createRenderer(changeOptions: (kotlin.reflect.jvm.internal.impl.renderer.o_2) -> Unit) = kotlin.reflect.jvm.internal.impl.renderer.k_2(
			kotlin.reflect.jvm.internal.impl.renderer.o_2().also(changeOptions)
				.apply { a = true }
		)
		
		@JvmStatic
		fun getParameterInfo(member: Member): kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2 {
			val methodClass = member.javaClass
			val getParametersMethod: Method = try {
				methodClass.getMethod("getParameters")
			} catch (e: NoSuchMethodException) {
				// If the member's class has no getParameters method, both handles are null instead
				// of an exception being thrown.
				return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2(null, null)
			}
			val parameterClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b.d(methodClass)
				.loadClass("java.lang.reflect.Parameter")
			val getNameMethod = parameterClass.getMethod("getName")
			
			return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2(getParametersMethod, getNameMethod)
		}
		
		@JvmStatic
		fun toMutableCollectionClass(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2): kotlin.reflect.jvm.internal.impl.descriptors.f_2 {
			val fqName = kotlin.reflect.jvm.internal.impl.resolve.d_2.g(classDescriptor)
			// Throws when the class's name is not a key of this map.
			val readOnlyName = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.k[fqName] as kotlin.reflect.jvm.internal.impl.name.c?
				?: throw IllegalArgumentException("Given class $classDescriptor is not a read-only collection")
			val builtInsPackage = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.b.e(classDescriptor)
			return builtInsPackage.j(readOnlyName)
		}
		
		@JvmStatic
		fun createClassDescriptorFactory(viewState: (kotlin.reflect.jvm.internal.impl.types.checker.h_2) -> Any, classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2, storageManager: t_2, kotlinTypeRefinerForOwnerModule: kotlin.reflect.jvm.internal.impl.types.checker.h_2): q0_2 {
					return q0_2(classDescriptor, storageManager, viewState, kotlinTypeRefinerForOwnerModule)
		}
		
		
		@JvmStatic
		fun getImageLoader(context: Context): coil.h_2 {
			// The loader is built once, under lock, by the first caller and reused afterwards. The
			// context only matters on that first call.
			return imageLoader ?: synchronized(lock) {
				imageLoader ?: coil.e_2(context)
					.a().also { imageLoader = it }
			}
		}

		
		@JvmStatic
		fun isAndroid12OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
		
		@JvmStatic
		fun deserializeBuiltInPackage(
			fqName: kotlin.reflect.jvm.internal.impl.name.c,
			storageManager: t_2,
			module: kotlin.reflect.jvm.internal.impl.descriptors.a0_2,
			stream: InputStream,
			flag: Boolean
		): kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.b {
			
			val supportedVersion = BuiltInsFormatVersion.CURRENT
			
			// The version is read from the same stream first, which leaves the stream positioned
			// at the protobuf body. The body is parsed only when the version is compatible, and
			// the stream is closed either way.
			val (proto, version) = stream.use { inputStream ->
				val version = readIntArrayMetadata(inputStream)
				val proto =
					if (version.isCompatible(supportedVersion)) ProtoBuf.PackageFragment.parseFrom(inputStream, kotlin.reflect.jvm.internal.impl.protobuf.i_2().apply { BuiltInsExtensions.registerAllExtensions(this) })
					else null
				proto to version
			}
			
			// An incompatible version fails here rather than returning a package built from
			// unparsed data.
			if (proto == null) {
				throw UnsupportedOperationException(
					"Kotlin built-in definition format version is not supported: " +
							"expected $supportedVersion, actual $version. " +
							"Please update Kotlin"
				)
			}
			
			return kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.b(fqName, storageManager, module, proto, version)
		}
		
		
		@JvmStatic
		fun findBuiltInClass(
			builder: NotificationViewBuilder,
			c1: kotlin.reflect.jvm.internal.impl.name.c,
			builtIns: kotlin.reflect.jvm.internal.impl.builtins.j_2,
		): kotlin.reflect.jvm.internal.impl.descriptors.f_2? {
			val builtInClassId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.f(c1)
			// Returns null when no built-in id matches the name.
			return if (builtInClassId != null) builtIns.j(builtInClassId.b()) else null
		}
		
		@JvmStatic
		fun expandTypeAlias(
			type: l0_2?,
			typeAliasDescriptor: x0_2,
			arguments: List<*>,
		): l0_2 {
			
			val parameters = (typeAliasDescriptor as kotlin.reflect.jvm.internal.impl.descriptors.impl.f_2).g.parameters
			
			// zip stops at the shorter list, so extra parameters or extra arguments are left out
			// of the map.
			val map = parameters.map { (it as y0_2).a() }
				.zip(arguments)
				.toMap()
			
			return l0_2(type, typeAliasDescriptor, arguments, map)
		}
		
		@JvmStatic
		fun buildDefaultNotificationViews(data: RecallData, drawable: Drawable?): RemoteViews {
			val recallContent = data.content
			val views = RemoteViews("com.cyritix.froobly.mad", 2131558664)
			if (drawable != null) {
				views.setImageViewBitmap(2131362263, drawable.toBitmap())
			} else {
				views.setImageViewResource(2131362263, data.icon)
			}
			views.setTextViewText(2131362958, recallContent.title)
			views.setTextViewText(2131362895, recallContent.content)
			views.setTextViewText(2131362949, recallContent.positive)
			return views
		}
		
		@JvmStatic
		fun reportAttribution(attribution: com.lbe.attribute.c) {
			// The event is logged before the full map is built, so it is sent even if the extra
			// info cannot be read.
			Analytics.logEvent("AttributionSuccess", "media_source", attribution.a_5)
			
			val paramsMap = HashMap<String, Any>()
			paramsMap["media_source"] = attribution.a_5
			paramsMap["click_time"] = attribution.b
			paramsMap["install_time"] = attribution.c_3
			paramsMap["ad_site_id"] = attribution.d
			paramsMap["ad_plan_id"] = attribution.e
			paramsMap["ad_campaign_id"] = attribution.f
			paramsMap["ad_creative_id"] = attribution.g
			
			// Extra keys are written after the fixed ones, so a key such as media_source can
			// overwrite them. If reading fails part-way, the keys already copied are kept and the
			// map is still passed on.
			val extraInfo = attribution.i
			try {
				val iterator = extraInfo.keys()
				while (iterator.hasNext()) {
					val key = iterator.next()
					val value = extraInfo.getString(key)
					paramsMap[key] = value
				}
			} catch (e: Exception) {
				// ignore
			}
			
			AttributionTracker.getInstance().setAttribution(paramsMap)
		}
	}
}
