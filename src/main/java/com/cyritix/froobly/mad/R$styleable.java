/*
 * Holds three public static int arrays of attribute ids, with two, five and ten entries
 * respectively.
 */
package com.cyritix.froobly.mad;

public final class R$styleable {
    public static final int[] androidAttrIds = {16842766, 16842964};
    public static final int[] customAttrIds = {2130968693, 2130969452, 2130969613, 2130969614, 2130969617};
    public static final int[] moreCustomAttrIds = {2130969625, 2130969709, 2130969710, 2130969711, 2130969712,
            2130969814, 2130969815, 2130969816, 2130969817, 2130969818};
}
