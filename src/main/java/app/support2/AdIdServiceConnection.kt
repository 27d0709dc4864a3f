package app.support2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Connection to the Play services advertising-id service: the bound binder is queued for
 * CleanStats.fetchGaid, which waits up to timeoutMs for it; bound marks that it was taken once.
 */
class AdIdServiceConnection(@JvmField val timeoutMs: Long) : ServiceConnection {

    @JvmField
    var bound = false

    @JvmField
    val queue: BlockingQueue<IBinder> = LinkedBlockingQueue(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) {
            queue.offer(service)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
