package com.cyritix.froobly.mad.function.main.me.setting.temperature

/**
 * Each call builds a new manager; nothing is cached here.
 */
internal object TemperatureInstanceFactory : () -> TemperatureManager{
    override fun invoke(): TemperatureManager {
        return TemperatureManager()
    }
}
