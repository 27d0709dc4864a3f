/*
 * Click handler that leaves the current activity for the route matching the view model's function
 * type.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER")
internal class ContinueFileManagerClick(private val act: FragmentActivity, private val vm: CleanResultViewModel) : Function0<Unit> {
  /**
   * The next screen is requested before act.finish(), so the jump starts while this activity is
   * still alive.
   */
  override fun invoke() {
    FunctionRouteHelper.jumpFunctionAct(act, vm.functionType, "finish", 120);
    act.finish();
  }
}
