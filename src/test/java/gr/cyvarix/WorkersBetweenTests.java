package gr.cyvarix;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test support, named in the pom as surefire's listener: after each test, waits (15 seconds at
 * most) until no worker thread of the app (RxJava's, the executors', AsyncTask's) is running, so
 * that the calls a test's screens left in flight end before Robolectric sets up the next test of
 * the class in the same JVM, while that test's application does not exist yet.
 */
public class WorkersBetweenTests extends RunListener {

    private static final String[] WORKERS = {"Rx", "pool-", "AsyncTask"};

    @Override
    public void testFinished(Description description) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (running() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private static boolean running() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (String worker : WORKERS) {
                if (thread.getName().startsWith(worker)) {
                    return true;
                }
            }
        }
        return false;
    }
}
