/*
 * Empty abstract layer over AppCompatBaseActivity that adds no behavior of its own.
 */
package com.cyritix.froobly.mad.function.base;

public abstract class BaseActivity extends AppCompatBaseActivity {
}
