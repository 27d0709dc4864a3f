package com.cyritix.froobly.mad.function.base

import androidx.fragment.app.Fragment

/**
 * Basis of the Fragment.
 */
abstract class BaseFragment : Fragment()
