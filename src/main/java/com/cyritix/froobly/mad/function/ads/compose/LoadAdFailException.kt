package com.cyritix.froobly.mad.function.ads.compose

/** The loader answered without an ad ("no fill"); isLoadAdFail is true for this error. */
class LoadAdFailException : RuntimeException()
