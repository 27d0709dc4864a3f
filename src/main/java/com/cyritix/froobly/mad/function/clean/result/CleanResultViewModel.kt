/*
 * Holds the clean-result screen's state, read from the launching Intent in handleIntent. The state
 * is the function type, the current display step as Compose state, and the result header. The list
 * of recommendations is exposed as LiveData. openFileManager hands this model to
 * ContinueFileManagerClick so the click can read that state.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyritix.froobly.mad.function.base.FunctionType

class CleanResultViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<List<RecommendInfo>>()

    var cleanHeader: CleanResultHeader = CleanResultHeader()

    var functionType: FunctionType = FunctionType.NULL

    val displayStep = mutableStateOf(ResultDisplayStep.CLEAN_UP)

    fun handleIntent(intent: Intent) {
        // The extra must be present and be a FunctionType, otherwise this cast throws.
        functionType = intent.getSerializableExtra("function_type") as FunctionType
        intent.getBooleanExtra("key_is_from_recall", false)
        intent.getBooleanExtra("key_is_from_recommend", false)
        val key = intent.getIntExtra("result_step", 0)
        // Only 0 or a missing extra gives CLEAN_UP; any other value, such as 1 or -1, gives
        // DISPLAY_RESULT.
        val result = if (key == 0) ResultDisplayStep.CLEAN_UP
        else ResultDisplayStep.DISPLAY_RESULT
        displayStep.value = result
        val header =
            intent.getParcelableExtra<Parcelable>("clean_result_header") as? CleanResultHeader
        // A missing or wrongly typed header leaves the previous cleanHeader in place.
        cleanHeader = header ?: return
    }

    // 继续文件管理：打开同类型的文件页并关闭结果页
    fun openFileManager(act: FragmentActivity) {
        ContinueFileManagerClick(act, this).invoke()
    }

}
