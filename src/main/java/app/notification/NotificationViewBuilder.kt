/*
 * Turns a style name and a RecallData into the RemoteViews of a custom notification. It picks one
 * layout per style and fills in the icon: the given Drawable as a bitmap, or else the resource in
 * data.icon. It then sets the recall texts and, depending on the layout, adds click intents,
 * Android 12-only colors or backgrounds, or size tweaks for the SM-G970U1 model. Unknown styles
 * fall back to the default layout. The companion holds the shared helpers and a lazily created
 * Coil ImageLoader guarded by lock, which is the only state that outlives a call.
 */
package app.notification

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.cyritix.froobly.mad.function.recall.manager.NotificationAlert
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import notificationstyle.RemoteViewsStyler
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds the RemoteViews of a recall notification for its template (style), and holds the shared
 * Coil ImageLoader.
 */
class NotificationViewBuilder() {

	/**
	 * Each call creates a new RemoteViews and returns it to the caller. requestCode and isSilent
	 * are used only by the styles that attach a click PendingIntent. For example,
	 * "notification_weather_90_style13" with a null icon gives layout 2131558682 with the image
	 * from data.icon and the title, content and positive texts.
	 */
	fun buildNotificationViews(
		style: String,
		data: RecallData,
		requestCode: Int,
		icon: Drawable?,
		isSilent: Int,
	): RemoteViews {
		// Resource id used for view 2131362263 whenever no Drawable is passed.
		val iconResId = data.icon
		val recallContent = data.content
		
		// Style names must match exactly, including case. "notification_weather1",
		// "notification_160_style1" and any unmatched name all get the same default layout.
		return when (style) {
			"notification_weather1", "notification_160_style1" -> buildDefaultNotificationViews(data, icon)
			"notification_weather_90_style3" -> {
				// Style 3 fills the icon, title, content and positive views before any
				// OS-dependent styling.
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558675).apply {
					if (icon != null) {
						setImageViewBitmap(2131362263, icon.toBitmap())
					} else {
						setImageViewResource(2131362263, iconResId)
					}
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					setTextViewText(2131362949, recallContent.positive)
					// Before Android 12 the apply block stops here, so the layout keeps its own
					// colors. The RemoteViewsStyler calls below run only on API 31 and later.
					if (!isAndroid12OrLater()) {
						return@apply
					}
					RemoteViewsStyler.applyStyle3Background(this)
					RemoteViewsStyler.applyStyle3TitleColor(this)
					RemoteViewsStyler.applyStyle3ContentColor(this)
					RemoteViewsStyler.positiveColor(this)
				}
				content
			}
			"notification_weather_90_style4" -> {
				// Style 4 sets only the title and positive texts, with no content text, then
				// applies the shared background and positive color plus its own title and content
				// colors.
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
					RemoteViewsStyler.background(this)
					RemoteViewsStyler.positiveColor(this)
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
					RemoteViewsStyler.background(this)
					RemoteViewsStyler.positiveColor(this)
					RemoteViewsStyler.applyStyle5TitleColor(this)
					RemoteViewsStyler.applyStyle5ContentColor(this)
				}
				content
			}
			"notification_weather_90_style11" -> {
				val content = RemoteViews("com.cyritix.froobly.mad", 2131558680).apply {
					// Uses the shared helper, which follows the same Drawable-or-resource rule as
					// the inline branches.
					setNotificationIcon(this@NotificationViewBuilder, this, data, icon)
					setTextViewText(2131362958, recallContent.title)
					setTextViewText(2131362895, recallContent.content)
					// Both branches go through setInt, which calls the named method by reflection,
					// so view 2131362674 must have that method. Android 12+ gets drawable resource
					// 2131231705, and older versions get the fixed color int -1.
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
					// The time is taken once, when the views are built, and is not refreshed
					// afterwards.
					val currentTimeMillis = System.currentTimeMillis()
					val formattedTime = if (currentTimeMillis != 0L) {
						try {
							// Formats in 24-hour form with the default locale and time zone, for
							// example 14:05. A formatting exception is printed and leaves the text
							// empty.
							SimpleDateFormat("HH:mm").format(Date(currentTimeMillis))
						} catch (e: Exception) {
							e.printStackTrace()
							""
						}
					} else {
						""
					}
					// formattedTime is a non-null String here, so view 2131362899 always gets a
					// text, possibly an empty one.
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
				// Styles 13 and 14 fill the same four views as the default layout, with no
				// OS-dependent styling and no click intent.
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
					// The negative view gets both its label and its click intent. The intent is
					// built by NotificationAlert from data, requestCode and isSilent. The 160
					// styles 1, 2, 4 and 5 follow the same pattern.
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
					// Unlike the other 160 styles, style 3 sets no negative text and attaches the
					// click intent to view 2131362256 instead.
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
					// All five 40 styles pass both view 2131362674 and view 2131362177 through
					// adjustViewHeight, which changes nothing unless the model and OS checks
					// match.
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
					// Styles 2 and 3 also shrink the positive text to size 10f, under the same
					// device-model and Android 12 condition used by adjustViewHeight.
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
		@Volatile
		var imageLoader: coil.ImageLoader? = null
		
		/**
		 * Used only as a monitor for getImageLoader.
		 */
		@JvmField
		val lock = Any()
		
		/**
		 * Shared icon rule: the Drawable is turned into a bitmap when present, and otherwise
		 * data.icon is used as a resource id. Either way the result goes into view 2131362263.
		 */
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
			// setViewLayoutHeightDimen exists on RemoteViews only from API 31, so the OS check
			// also keeps this call off older versions. The height comes from dimension resource
			// 2131165415.
			if ("SM-G970U1" == Build.MODEL && isAndroid12OrLater()) {
				views.setViewLayoutHeightDimen(viewId, 2131165415)
			}
		}
		
		/**
		 * Double-checked lazy creation: the first check avoids locking once the loader exists, and
		 * the second check inside lock stops two threads from both building one. Only the context
		 * from the first successful call is used, and later contexts are ignored.
		 */
		@JvmStatic
		fun getImageLoader(context: Context): coil.ImageLoader {
			return imageLoader ?: synchronized(lock) {
				imageLoader ?: coil.ImageLoader.Builder(context)
					.build().also { imageLoader = it }
			}
		}

		
		/**
		 * Build.VERSION_CODES.S is API 31, so this is true on Android 12 and every later release.
		 */
		@JvmStatic
		fun isAndroid12OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
		
		/**
		 * Fallback layout 2131558664 with the icon, title, content and positive texts. It has no
		 * click intents and no OS-dependent styling.
		 */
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
	}
}
