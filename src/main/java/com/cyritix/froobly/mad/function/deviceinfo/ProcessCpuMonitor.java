/*
 * Estimates this process's CPU use by reading its /proc stat line on each call. It compares the
 * process's CPU ticks and the uptime clock with the values stored by the previous successful call.
 * Those two last-sample fields are the shared state: the first result compares all ticks since
 * process start with the time since construction, and each later result covers the span since the
 * last success.
 */
package com.cyritix.froobly.mad.function.deviceinfo;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class ProcessCpuMonitor {
    public long lastProcessTime = 0L;
    public long lastSampleTime = SystemClock.uptimeMillis();
    public final File statFile;

    public ProcessCpuMonitor() {
        // The path is fixed to this process's id when the monitor is created.
        statFile = new File("/proc/" + android.os.Process.myPid() + "/stat");
    }

    public final float computeCpuUsage() {
        try {
            FileInputStream inputStream = new FileInputStream(statFile);
            try {
                InputStreamReader reader = new InputStreamReader(inputStream);
                try (BufferedReader bufferedReader = new BufferedReader(reader)) {
                    String cpuLine = bufferedReader.readLine();
                    // Fields are split on single spaces, so indexes 13 and 14 are the line's
                    // fourteenth and fifteenth fields.
                    String[] fields = cpuLine.split(" ");

                    // Sum utime and stime for total process time
                    long utime = Long.parseLong(fields[13]);
                    long stime = Long.parseLong(fields[14]);
                    long totalProcessTime = utime + stime;

                    long processTimeChange = totalProcessTime - lastProcessTime;

                    long currentTime = SystemClock.uptimeMillis();
                    long timeDeltaMs = currentTime - lastSampleTime;

                    // Elapsed time in clock ticks, at 100 ticks per second
                    float timeDeltaSeconds = timeDeltaMs / 1000f;
                    // For example, 500 ms elapsed gives 0.5 s and 50 possible ticks; 20 ticks used
                    // on 4 cores give 40 per core and 10 after the division below. If no time has
                    // passed, this is 0, and the float division gives Infinity or NaN instead of
                    // throwing.
                    float maxPossibleJiffies = timeDeltaSeconds * 100;

                    // CPU usage as percentage of a single core
                    float cpuUsagePerCore = (processTimeChange / maxPossibleJiffies) * 100f;

                    // Normalize by number of cores
                    int cores = Runtime.getRuntime().availableProcessors();
                    float cpuUsageNormalized = cpuUsagePerCore / cores;

                    // Stored only after a successful read, so a failed call leaves the previous
                    // sample as the baseline for the next call.
                    lastProcessTime = totalProcessTime;
                    lastSampleTime = currentTime;

                    return cpuUsageNormalized;
                }
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }
}
