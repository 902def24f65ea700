/*
 * Test helper that polls up to 500 times, 10 ms apart (about five seconds). It drains the main
 * looper before each check and returns false on timeout.
 */
package com.ralbenex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, for work that ends on an Rx or Glide thread. */
public final class Wait {

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Idling first lets main-thread callbacks that were posted from other threads run
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
