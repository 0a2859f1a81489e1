/*
 * Holds a fixed pool of four threads made by NamedThreadFactory(2), a lock object and a volatile
 * Handler that starts as null.
 */
package app.threading;

import android.os.Handler;

import app.logging.LogHelpers;

import app.util2.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends LogHelpers {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(2));
    public volatile Handler handler;
}
