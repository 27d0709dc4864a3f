/*
 * Empty abstract AppCompatActivity base that adds no behavior of its own.
 */
package com.cyritix.froobly.mad.function.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AppCompatBaseActivity extends AppCompatActivity {
}
