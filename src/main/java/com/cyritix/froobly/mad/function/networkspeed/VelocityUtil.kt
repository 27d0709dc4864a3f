/*
 * Measures upload speed, download speed and ping on Dispatchers.IO. Upload and download each build
 * a SpeedMeter from a callback interval and a test duration and send one request through
 * NetworkSpeedUtils.client. They then turn the meter's byte count and the elapsed milliseconds
 * into a speed with SpeedMeter.computeSpeed. Both return null when the coroutine is no longer
 * active. Download stops reading once the duration passes, and if the data ends sooner it keeps
 * repeating the average to perCall until the duration is reached. Ping runs the system ping binary
 * and parses its reply lines and its summary line.
 */
package com.cyritix.froobly.mad.function.networkspeed

import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

object VelocityUtil {

    suspend fun upload(callTime: Long,
                       uploadTime: Long,
                       perCall: ((Float) -> Unit)?): UploadInfo? = withContext(Dispatchers.IO) {
        val speedMeter = SpeedMeter(callTime, uploadTime, perCall)
        // The body gets the meter and a lambda that reads this coroutine's isActive, so the body
        // can check cancellation while it writes.
        val uploadBody = ProgressRequestBody(speedMeter) { isActive }
        // With no ping host, no request is sent at all.
        val host = NetworkSpeedUtils.pingHost ?: return@withContext null
        val request: Request = Request.Builder().url(host)
            .tag("upload")
            .post(uploadBody).build()
        val call = NetworkSpeedUtils.client.newCall(request)
        try {
            // Only the upload side matters, so the response body is closed at once; a failure is
            // only logged, and if still active a speed is still computed from
            // speedMeter.totalBytes.
            call.execute().body?.closeQuietly()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A cancelled test returns null rather than a partial speed.
        if (!isActive) {
            return@withContext null
        }
        val costTime = System.currentTimeMillis() - speedMeter.startTime
        UploadInfo(SpeedMeter.computeSpeed(speedMeter.totalBytes, costTime, speedMeter.format))
    }

    suspend fun download(callTime: Long,
                         downloadTime: Long,
                         perCall: ((Float) -> Unit)?): DownloadInfo? = withContext(Dispatchers.IO) {
        val speedTestUrl = NetworkSpeedUtils.testUrl
        if (speedTestUrl.isNullOrEmpty()) {
            return@withContext null
        }
        val request: Request = Request.Builder().tag("download").url(speedTestUrl).get().build()
        // Each read takes up to 8 KB.
        val buffer = ByteArray(1024 * 8)
        var len: Int
        val speedMeter = SpeedMeter(callTime, downloadTime, perCall)
        val startTimeMillis = speedMeter.startTime
        var response: Response? = null
        try {
            response = NetworkSpeedUtils.client.newCall(request).execute()
            // A response without a body ends the test with null.
            val inputStream = response.body?.byteStream() ?: return@withContext null
            //达到测速时长后 提前结束while
            while ((inputStream.read(buffer).also { len = it }) > 0) {
                if (!isActive) {
                    return@withContext null
                }
                val nowTimeMillis = System.currentTimeMillis()
                if ((nowTimeMillis - startTimeMillis) >= speedMeter.duration) {
                    break
                }
                // The chunk read when the duration runs out is not counted, because the break
                // comes before this update.
                speedMeter.update(len, nowTimeMillis)
            }
            try {
                inputStream.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike, so the response is closed even when a read
            // throws.
            response?.closeQuietly()
        }
        val costTime = System.currentTimeMillis() - startTimeMillis
        // Elapsed time is measured from the same start as the duration check.
        val averageMbps = SpeedMeter.computeSpeed(speedMeter.totalBytes, costTime, speedMeter.format)

        //如果没到测速时长 不断延时回调网速值
        while ((System.currentTimeMillis() - startTimeMillis) < speedMeter.duration) {
            // If the download finished early, e.g. duration 10000 ms, done at 4000 ms, callTime
            // 500 ms, this repeats about 12 times before returning.
            delay(callTime)
            if (!isActive) {
                return@withContext null
            }
            // The average goes through speedMeter.format's string form and back to Float before
            // reaching perCall.
            perCall?.invoke(speedMeter.format.format(averageMbps).toFloat())
        }
        if (!isActive) {
            return@withContext null
        }
        DownloadInfo(averageMbps)
    }

    suspend fun startDetailPing(count: Int, perCall: ((Float) -> Unit)?): PingDetailInfo? = withContext(Dispatchers.IO) {
        val runtime = Runtime.getRuntime()
        // -c limits ping to count replies; the target host comes from a string resource.
        val command = ("/system/bin/ping -c "
                + count + " " + MApp.instance.getString(R.string.speed_test_ping_host))
        var bufferedReader: BufferedReader? = null
        var process: Process? = null
        var info: PingDetailInfo? = null
        val list = ArrayList<PingResult>()
        try {
            process = runtime.exec(command)
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String? = bufferedReader.readLine()
            // The first reply's spacing is measured from the process start.
            var timeMillis = System.currentTimeMillis()

            while (line != null) {
                if (line.contains("time=")) {
                    val offset = System.currentTimeMillis() - timeMillis
                    // For example, a reply 300 ms after the previous one is held back 700 ms.
                    if (offset <= 1000) { //两次结果之间至少间隔1秒
                        delay(1000 - offset)
                    }
                    val start = line.indexOf("time=")
                    // Takes the number after "time=", e.g. "time=12.3 ms" gives "12.3".
                    val substring = line.substring(start + 5).takeWhile { it.isDigit() || it == '.' }
                    val ping = substring.toFloat()
                    val element = PingResult(ping)
                    list.add(element)
                    if (perCall != null) {
                        perCall(ping)
                    }
                    timeMillis = System.currentTimeMillis()
                }
                // The summary line is parsed with the requested count, not with the number of
                // replies seen.
                if (line.contains("packets")) {
                    info = NetworkSpeedUtils.parsePingResult(count, line)
                }
                line = bufferedReader.readLine()
            }
            try {
                bufferedReader.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Without a summary line info stays null, so null is returned after the final delay.
            if (info != null) {
                info.preReceivedPacket = list
                var sum = 0F
                for (ping in list) {
                    sum += ping.ping
                }
                // The average is taken over the parsed replies; with none, 0F / 0 gives NaN.
                info.average = sum / list.size
            }

            //返回结果前再延时1秒
            delay(1000)
            return@withContext info
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            process?.destroy()
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Reached only after an IOException.
        null
    }
}
