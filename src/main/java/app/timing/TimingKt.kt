package app.timing

import logging.Logging

/**
 * Runs the given code and, if a label is given, logs how long it took in milliseconds.
 *
 * @param label  Optional name to attach to this timing data
 * @param code   Code to time
 * @return result from evaluating block
 */
fun <T> measure(label: String?, code: () -> T): T {
    val startTime = System.nanoTime()
    // If the code throws, the exception propagates and nothing is logged.
    val result = code()
    // No timing data unless a label is provided
    if (label != null) {
        // Nanoseconds divided by 1,000,000.0 give fractional milliseconds; for example 2,500,000
        // ns is 2.5 ms.
        val elapsedMs = (System.nanoTime() - startTime) / 1000000.0
        Logging.global.logger().debug(label + " in " + elapsedMs + " ms")
    }
    return result
}

/**
 * Execute the given code and return the time, in milliseconds, it took to run.
 *
 * @param code The code to time
 * @return Elapsed time in milliseconds
 */
fun measureMillis(code: () -> Unit): Double {
    val startTime = System.nanoTime()
    code()
    return (System.nanoTime() - startTime) / 1000000.0
}
