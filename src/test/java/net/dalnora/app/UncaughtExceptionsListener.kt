package net.dalnora.app

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): gives the test JVM a default uncaught-exception handler, as an
 * Android process has one. Without it the crash reporter's handler, which the app installs, ends
 * the JVM when work the app started in the background fails after its test has ended and
 * Robolectric has torn the app down.
 */
class UncaughtExceptionsListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
    }
}
