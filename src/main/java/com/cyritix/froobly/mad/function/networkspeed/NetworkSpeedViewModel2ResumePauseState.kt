/*
 * Restores the paused speed result when a resume is pending: unless the view model is already
 * paused, it waits 500 ms, reposts the saved result and size, and clears the pending flag.
 */
package com.cyritix.froobly.mad.function.networkspeed

import kotlinx.coroutines.delay

/**
 * 恢复暂停状态
 */
internal suspend fun NetworkSpeedViewModel2.resumePauseState(){
    //如果不是继续暂停则不用恢复状态
    if (!resumePending) {
        resumePending = false
        return
    }

    if(pauseLiveData.value == true || pauseLiveData.value == true){
        resumePending = false
        return
    }

    //稍作延迟后再恢复暂停前的结果
    delay(500)
    speedSize?.let{ f ->
        lastResult?.let{ fp ->
            resultLiveData.postValue(fp)
            sizeLiveData.postValue(f)
            pauseLiveData.postValue(true)
        }
    }
    resumePending = false
}
