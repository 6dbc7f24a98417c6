/*
 * Checks two helpers. CallBackUtils.call must log the callback data together with an address built
 * from the standin.port property; the test captures that log line by attaching a Logback
 * ListAppender to the class's logger. CompletableFutureUtils.runAsync must run a task on another
 * thread with the caller's MDC copied in, complete normally even when the task throws, and leave
 * no MDC entry behind on the pooled thread for the next task.
 */
package com.teldatro.flow.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.teldatro.flow.Running;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

class CallBackAndAsyncTest {

    @Test
    void callbackLogsItsDataAndTheConfiguredAddress() {
        // Touching Running.APPLICATION brings the shared application up before the utility and the
        // environment are used, as the start methods of the other tests do.
        Running.APPLICATION.isActive();
        Logger logger = (Logger) LoggerFactory.getLogger(CallBackUtils.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        // The appender is added to the concrete Logback logger, which is why the SLF4J logger is
        // cast. Only the first captured event is checked, so any earlier log line from this class
        // during the call would break the assertion.
        logger.addAppender(appender);
        try {
            CallBackUtils.call("{\"instanceId\":9}");
        } finally {
            // Detached in finally so a failing call does not leave the appender collecting events
            // in later tests.
            logger.detachAppender(appender);
        }
        String port = Running.APPLICATION.getEnvironment().getProperty("standin.port");
        assertEquals("回调参数：{\"instanceId\":9},回调地址：http://localhost:" + port + "/callback", appender.list.get(0).getFormattedMessage());
    }

    @Test
    void asyncRunnerCarriesTheLogContextAndSwallowsFailures() throws Exception {
        // The lambda cannot assign captured locals, so it writes into this array: slot 0 gets the
        // trace id seen inside the task and slot 1 the thread name.
        String[] seen = new String[2];
        MDC.put("traceId", "t-1");
        try {
            CompletableFutureUtils.runAsync(() -> {
                seen[0] = MDC.get("traceId");
                seen[1] = Thread.currentThread().getName();
            }).get(5, TimeUnit.SECONDS);
        } finally {
            // Removed in finally so traceId cannot leak from the test thread into later tests.
            MDC.remove("traceId");
        }
        assertEquals("t-1", seen[0]);
        // A different thread name proves the task ran off the caller's thread, so slot 0 holding
        // t-1 means the MDC was carried across.
        assertNotEquals(Thread.currentThread().getName(), seen[1]);

        CompletableFuture<Void> failing = CompletableFutureUtils.runAsync(() -> {
            throw new IllegalStateException("boom");
        });
        // get returns null and the future is not exceptional, so the IllegalStateException thrown
        // inside the task is absorbed by the runner.
        assertNull(failing.get(5, TimeUnit.SECONDS));
        assertFalse(failing.isCompletedExceptionally());
        // The pooled thread does not keep the context of an earlier task.
        CompletableFutureUtils.runAsync(() -> seen[0] = MDC.get("traceId")).get(5, TimeUnit.SECONDS);
        assertNull(seen[0]);
    }
}
