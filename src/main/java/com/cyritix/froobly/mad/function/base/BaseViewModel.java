/*
 * Plain ViewModel subclass with no added state or behavior, open for extension.
 */
package com.cyritix.froobly.mad.function.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
