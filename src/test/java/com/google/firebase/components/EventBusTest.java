/*
 * Checks that EventBus holds events, drains them and unsubscribes handlers. The executors run each
 * task inline and log their own name first. As a result, the shared log shows in order which
 * executor ran each delivery and what each handler received.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class EventBusTest {

    /** Runs tasks inline and records which executor ran each delivery. */
    private static class NamedExecutor implements Executor {
        final String name;
        final List<String> log;

        NamedExecutor(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void execute(Runnable task) {
            // Logging before running puts the executor's name just ahead of the handler entry it
            // causes.
            log.add(name);
            task.run();
        }
    }

    /**
     * Each handler logs its name and the payload, e.g. "s:a".
     */
    private static EventHandler<Object> recorder(final String name, final List<String> log) {
        return new EventHandler<Object>() {
            @Override
            public void handle(Event<Object> event) {
                log.add(name + ":" + event.getPayload());
            }
        };
    }

    @Test
    public void holdsEventsUntilDrainedThenDeliversOnEachHandlersExecutor() {
        List<String> log = new ArrayList<String>();
        EventBus bus = new EventBus(new NamedExecutor("default", log));
        EventHandler<Object> strings = recorder("s", log);
        // The two-argument subscribe uses the bus's default executor.
        bus.subscribe(String.class, strings);
        bus.subscribe(Integer.class, new NamedExecutor("own", log), recorder("i", log));

        bus.publish(new Event<String>(String.class, "a"));
        bus.publish(new Event<Integer>(Integer.class, 1));
        bus.publish(new Event<String>(String.class, "b"));
        // All three events are still queued, so nothing has run.
        assertEquals(0, log.size());

        bus.enablePublishingAndFlushPending();
        // The drain publishes in queue order, each event through its handler's executor: String
        // events on default, the Integer on own.
        assertEquals(Arrays.asList("default", "s:a", "own", "i:1", "default", "s:b"), log);

        log.clear();
        // A second drain finds no queue and does nothing, and later publishes go straight to the
        // handlers.
        bus.enablePublishingAndFlushPending();
        bus.publish(new Event<Integer>(Integer.class, 2));
        assertEquals(Arrays.asList("own", "i:2"), log);

        log.clear();
        // Removing String's only handler drops the type, so "c" reaches no one.
        bus.unsubscribe(String.class, strings);
        bus.publish(new Event<String>(String.class, "c"));
        assertEquals(0, log.size());
    }
}
