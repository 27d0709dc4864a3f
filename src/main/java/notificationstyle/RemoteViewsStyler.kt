package notificationstyle

import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi

/**
 * Colours of the 90-dp recall templates on Android 12 and later, for the light and the dark
 * system theme (RemoteViews.setColorInt picks by the night mode of the notification shade).
 */
@RequiresApi(Build.VERSION_CODES.S)
object RemoteViewsStyler {
    private const val ROOT = 2131362674
    private const val TITLE = 2131362958
    private const val CONTENT = 2131362895
    private const val POSITIVE = 2131362949

    private const val LIGHT_BG = -0x1
    private const val DARK_BG = -0xdcdcdd
    private const val LIGHT_TEXT = -0xdedede
    private const val DARK_TEXT = -0x1
    private const val LIGHT_SUB = -0x9e9e9f
    private const val DARK_SUB = -0x3e3e3f
    private const val ACCENT = -0xe0901c

    @JvmStatic
    fun applyStyle3Background(views: RemoteViews) = background(views)

    @JvmStatic
    fun applyStyle3TitleColor(views: RemoteViews) = views.setColorInt(TITLE, "setTextColor", LIGHT_TEXT, DARK_TEXT)

    @JvmStatic
    fun applyStyle3ContentColor(views: RemoteViews) = views.setColorInt(CONTENT, "setTextColor", LIGHT_SUB, DARK_SUB)

    @JvmStatic
    fun applyStyle4TitleColor(views: RemoteViews) = views.setColorInt(TITLE, "setTextColor", LIGHT_TEXT, DARK_TEXT)

    @JvmStatic
    fun applyStyle4ContentColor(views: RemoteViews) = views.setColorInt(CONTENT, "setTextColor", LIGHT_SUB, DARK_SUB)

    @JvmStatic
    fun applyStyle5TitleColor(views: RemoteViews) = views.setColorInt(TITLE, "setTextColor", LIGHT_TEXT, DARK_TEXT)

    @JvmStatic
    fun applyStyle5ContentColor(views: RemoteViews) = views.setColorInt(CONTENT, "setTextColor", LIGHT_SUB, DARK_SUB)

    /** Background of the whole template. */
    @JvmStatic
    fun background(views: RemoteViews) = views.setColorInt(ROOT, "setBackgroundColor", LIGHT_BG, DARK_BG)

    /** The positive text in the accent colour. */
    @JvmStatic
    fun positiveColor(views: RemoteViews) = views.setColorInt(POSITIVE, "setTextColor", ACCENT, ACCENT)
}
