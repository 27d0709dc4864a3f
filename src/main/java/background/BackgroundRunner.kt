package background

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small jobs of the file index off the main thread; a job's exception is printed. */
object BackgroundRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute {
            try {
                task()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
