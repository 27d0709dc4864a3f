/*
 * Requests runtime permissions as soon as the fragment is created and reports the outcome to the
 * parent FragmentManager as a fragment result. A listener for requestKey receives a Bundle whose
 * boolean under permissionResultKey tells whether the grant succeeded.
 */
package com.cyritix.froobly.mad.function.util

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 0)
@Suppress("DEPRECATION")
class PermissionFragment : Fragment() {

    /**
     * Must be filled before onCreate runs, because onCreate sends the request from it.
     */
    val permissions = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored.
        when (requestCode) {
            REQUEST_CODE -> {
                // Only the first permission's result counts: granting the first of two and denying
                // the second still reports true. An empty grantResults reports false.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val result = Bundle().apply {
                        putBoolean(PERMISSION_RESULT_KEY, true)
                    }
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
                } else {
                    val result = Bundle().apply {
                        putBoolean(PERMISSION_RESULT_KEY, false)
                    }
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 10
        private const val PERMISSION_RESULT_KEY = "permissionResultKey"
        private const val REQUEST_KEY = "requestKey"
    }
}
