package com.teldatro.flow;

import com.teldatro.standin.StandInServer;

import java.util.List;
import java.util.function.Supplier;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The stand-in server on a free port and the application against it, started once for all tests
 * of this JVM, as the README's run command joins them.
 */
public final class Running {

    public static final ConfigurableApplicationContext STAND_IN = StandInServer.start("--server.port=0");

    public static final ConfigurableApplicationContext APPLICATION = new SpringApplicationBuilder(FlowApplication.class)
            .run("--standin.port=" + ((WebServerApplicationContext) STAND_IN).getWebServer().getPort());

    private Running() {
    }

    public static <T> T standIn(Class<T> type) {
        return STAND_IN.getBean(type);
    }

    /**
     * Waits up to ten seconds for an asynchronous send to reach the stand-in server.
     */
    public static <T> List<T> awaitSize(Supplier<List<T>> records, int size) throws InterruptedException {
        for (int i = 0; i < 200 && records.get().size() < size; i++) {
            Thread.sleep(50);
        }
        return records.get();
    }
}
