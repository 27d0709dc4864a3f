/*
 * Each call builds a new FileDataProvider, so the object works as a zero-argument factory for a
 * singleton holder.
 */
package com.cyritix.froobly.mad.function.files.core.control

/** 创建 [FileDataProvider] 实例（用于单例的延迟初始化） */
internal object FileDataProviderFactory : () -> FileDataProvider {


    override fun invoke(): FileDataProvider = FileDataProvider()
}
