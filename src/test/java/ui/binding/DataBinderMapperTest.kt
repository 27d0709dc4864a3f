/*
 * Checks that every layout in LayoutIdMap inflates through DataBindingUtil into a working binding.
 * For each binding class up to ViewDataBinding, static SparseIntArray fields are read as view id
 * maps, and each id must be found under the root. Instance fields of View type, or
 * LottieProgressBinding, must be non-null. A second test inflates several hand-written view
 * bindings, whose inflate throws if a view is missing.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.cyritix.froobly.mad.LayoutIdMap
import com.cyritix.froobly.mad.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * Every layout of the mapper's table inflates through DataBindingUtil into its binding: the
     * binding's view fields and every id of its view map are found, and the first binding pass
     * runs (drawables, listeners).
     */
    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // Wrapping the context in AppTheme lets theme attributes in the layouts resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        @Suppress("UNCHECKED_CAST")
        val table = LayoutIdMap.layoutNameToId as Map<String, Int>
        // The table holds 38 layouts. Adding or removing a mapped layout changes this count.
        assertEquals(38, table.size)
        for ((tag, layoutId) in table) {
            // The FrameLayout parent with attach set to false lets layout params resolve without
            // adding the view anywhere.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            assertNotNull(tag, binding)
            // This runs the first binding pass, which sets drawables and listeners.
            binding.executePendingBindings()
            val root = binding.root
            // The walk covers each generated class and its abstract base, stopping at
            // ViewDataBinding.
            var cls: Class<*> = binding.javaClass
            while (cls != ViewDataBinding::class.java) {
                for (field in cls.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) {
                        if (field.type == SparseIntArray::class.java) {
                            field.isAccessible = true
                            // The field is static, so get(null) reads it. Its keys are view ids,
                            // and each must be found under the root.
                            val ids = field.get(null) as SparseIntArray
                            for (i in 0 until ids.size()) {
                                assertNotNull("$tag: view ${root.resources.getResourceEntryName(ids.keyAt(i))}", root.findViewById<View>(ids.keyAt(i)))
                            }
                        }
                    } else if (View::class.java.isAssignableFrom(field.type) || field.type == LottieProgressBinding::class.java) {
                        field.isAccessible = true
                        assertNotNull("$tag: field ${field.name}", field.get(binding))
                    }
                }
                cls = cls.superclass
            }
        }
    }

    /** The hand-written view bindings find every view of their layouts (bind throws otherwise). */
    @Test
    fun viewBindingsFindTheirLayoutsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        // Each line inflates a binding and reaches one view inside it. A view nested under
        // progressLayout shows that the inner binding was bound as well.
        assertNotNull(databinding.ActivityNetworkSpeedBinding.inflate(inflater).progressLayout.progressBar)
        assertNotNull(binding.ActivityRecallContentUtilBinding.inflate(inflater).recyclerView)
        assertNotNull(FlowSortBinding.inflate(inflater).adLottie)
        assertNotNull(ActivityDeviceInfoBinding.inflate(inflater).fragmentContainerView)
        assertNotNull(RecallTestBinding.inflate(inflater).pmDcdUnreachable)
        assertNotNull(SimpleTextBinding.inflate(inflater).titleText)
        assertNotNull(GarbageDisplayBinding.inflate(inflater).tvActionBut)
        assertNotNull(databinding.WhatsAppDisplayBinding.inflate(inflater).btnClean)
    }
}
