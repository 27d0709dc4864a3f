package com.cyritix.froobly.mad;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class R$attr {}
