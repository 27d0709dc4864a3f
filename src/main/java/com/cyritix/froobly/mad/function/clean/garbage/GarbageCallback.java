/*
 * Empty marker type for the adapter callback; GarbageExpandableAdapter casts the stored callback
 * to GarbageDisplayFragment.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

public interface GarbageCallback {}
