/*
 * Helpers for Robolectric tests that talk to ApiServer over HTTP. startServer launches one and
 * publishes its URL in the api.base system property. waitFor pumps the main looper while answers
 * from other threads arrive. Callers stop the server themselves.
 */
package com.zalmevel.derivedlancaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Starts the API stand-in for a test and waits for answers that come back on the main looper. */
public class TestSupport {

    /** Starts the stand-in on a free loopback port and points the app's API setting at it. */
    public static ApiServer startServer(int status) throws Exception {
        ApiServer server = new ApiServer(status);
        // start(0) returns the port it bound, which forms the base URL; the property stays set
        // until a caller clears it.
        System.setProperty("api.base", "http://127.0.0.1:" + server.start(0));
        return server;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep bound the wait; time spent running tasks adds to that
        // bound.
        for (int i = 0; i < 1000; i++) {
            // Idling first runs callbacks already posted to the main looper, such as an HTTP
            // answer, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
