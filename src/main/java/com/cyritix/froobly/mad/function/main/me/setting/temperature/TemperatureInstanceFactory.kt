package com.cyritix.froobly.mad.function.main.me.setting.temperature

/**
 * Each call builds a new holder; nothing is cached here.
 */
private object TemperatureInstanceFactory : () -> TemperatureManagerHolder{
    override fun invoke(): TemperatureManagerHolder {
        return TemperatureManagerHolder()
    }
}
