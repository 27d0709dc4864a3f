package com.cyritix.froobly.mad.function.clean.result

import analytics.Analytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cyritix.froobly.mad.function.theme.CleanMasterTheme
import java.util.HashMap

// 主题内容
internal fun ThemedContent(
    activity: CleanResultActivity
): @Composable () -> Unit = {
    LaunchedEffect(Unit) {
        activity.viewModel.let { vm ->
            val functionType = vm.functionType
            // This runs once when the block first enters composition, so the show event is
            // sent once rather than on each recomposition.
            val params = HashMap<String, Any?>()
            params["source"] = functionType.trackSource
            params["from_recall"] = activity.intent.getBooleanExtra("key_is_from_recall", false)
            params["from_finish"] = activity.intent.getBooleanExtra("key_is_from_recommend", false)
            Analytics.logScreenAndFunctionType("event_processing_page_show", params, null)
        }
    }
    CleanMasterTheme(content = NavHostContent(activity))
}
