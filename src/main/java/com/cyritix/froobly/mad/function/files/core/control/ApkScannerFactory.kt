/*
 * Each call returns a new ApkScanner, so the object can be passed anywhere a zero-argument
 * ApkScanner supplier is expected.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.utils.ApkScanner

/** 创建 [ApkScanner] 实例（用于延迟初始化） */
internal object ApkScannerFactory : () -> ApkScanner {


    override fun invoke(): ApkScanner = ApkScanner()
}
