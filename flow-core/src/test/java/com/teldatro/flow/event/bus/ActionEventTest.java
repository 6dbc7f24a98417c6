/*
 * Covers ActionEventPublisher and ActionEvent's time conversion. The first test registers an
 * anonymous @Subscribe listener on the singleton publisher and checks that publish delivers on the
 * calling thread while asyncPublish delivers on another. The second builds an event around an
 * instance, its actions and an action view, converts every set time from the event's zone to
 * Shanghai time in place, and checks LocalDateTimeUtil for known, unknown, equal and null inputs.
 */
package com.teldatro.flow.event.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.eventbus.Subscribe;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.entity.FlowInstanceAction;
import com.teldatro.flow.utils.LocalDateTimeUtil;
import com.teldatro.flow.vo.FlowInstanceActionVo;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ActionEventTest {

    /**
     * The two instants are eight hours apart, the offset from UTC to Shanghai time.
     */
    private static final LocalDateTime TEN = LocalDateTime.of(2026, 12, 17, 10, 0);

    private static final LocalDateTime EIGHTEEN = LocalDateTime.of(2026, 12, 17, 18, 0);

    @Test
    void listenerHearsPublishedEventsSyncAndAsync() throws InterruptedException {
        // Copy-on-write because the async delivery adds from a pool thread while the test thread
        // reads.
        List<String> heard = new CopyOnWriteArrayList<>();
        ActionEventPublisher publisher = ActionEventPublisher.getInstance();
        // register subscribes the listener to both the sync and the async bus, so one registration
        // hears both kinds of publish.
        publisher.register(new Object() {
            @Subscribe
            public void on(ActionEvent event) {
                heard.add(event.getTimeZone() + "@" + Thread.currentThread().getName());
            }
        });
        ActionEvent sync = new ActionEvent();
        sync.setTimeZone("sync");
        publisher.publish(sync);
        // A synchronous post runs the listener on the test's own thread, so the thread names
        // match.
        assertEquals(Collections.singletonList("sync@" + Thread.currentThread().getName()), heard);

        ActionEvent async = new ActionEvent();
        async.setTimeZone("async");
        publisher.asyncPublish(async);
        // Polls every 20 ms for at most 100 rounds, about two seconds, for the async delivery.
        for (int i = 0; i < 100 && heard.size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, heard.size());
        assertTrue(heard.get(1).startsWith("async@"));
        // The async delivery ran on a thread other than the caller's.
        assertNotEquals("async@" + Thread.currentThread().getName(), heard.get(1));
        // identify is protected; the test reaches it by sitting in the same package.
        assertEquals("action_event", publisher.identify());
    }

    @Test
    void timesAreConvertedFromTheCallersZoneToShanghai() {
        FlowInstance instance = new FlowInstance();
        instance.setCreateTime(TEN);
        instance.setApplyTime(TEN);
        FlowInstanceAction action = new FlowInstanceAction();
        action.setStartTime(TEN);
        action.setReadTime(TEN);
        FlowInstanceActionVo actionVo = new FlowInstanceActionVo();
        actionVo.setFinishTime(TEN);
        ActionEvent event = new ActionEvent(instance, Collections.singletonList(action), actionVo, Locale.US);
        event.setTimeZone("UTC");
        // Converts in place: the very objects handed to the constructor are changed, and an unset
        // time such as finishTime stays null.
        event.converseAllToGMT8();
        assertEquals(EIGHTEEN, instance.getCreateTime());
        assertEquals(EIGHTEEN, instance.getApplyTime());
        assertNull(instance.getFinishTime());
        assertEquals(EIGHTEEN, action.getStartTime());
        assertEquals(EIGHTEEN, action.getReadTime());
        assertEquals(EIGHTEEN, actionVo.getFinishTime());

        assertEquals(EIGHTEEN, LocalDateTimeUtil.converseLocalTimeDateToGMT8(TEN, "UTC"));
        // An unknown zone id gives the same answer as UTC here, eight hours added.
        assertEquals(EIGHTEEN, LocalDateTimeUtil.converseLocalTimeDateToGMT8(TEN, "Nowhere/Else"));
        // Already Shanghai time, so nothing moves.
        assertEquals(TEN, LocalDateTimeUtil.converseLocalTimeDateToGMT8(TEN, "Asia/Shanghai"));
        // Berlin in summer is two hours ahead of UTC and Shanghai eight, so 9:00 becomes 15:00.
        assertEquals(LocalDateTime.of(2026, 7, 1, 15, 0), LocalDateTimeUtil.converseLocalTimeDateToGMT8(LocalDateTime.of(2026, 7, 1, 9, 0), "Europe/Berlin"));
        // A null time comes back null.
        assertNull(LocalDateTimeUtil.converseLocalTimeDateToGMT8(null, "UTC"));
    }
}
