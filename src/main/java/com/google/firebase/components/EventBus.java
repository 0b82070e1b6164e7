package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event publisher and subscriber. Events published before enablePublishingAndFlushPending() runs
 * are held back and delivered when it runs.
 */
class EventBus implements Publisher, Subscriber {
  @GuardedBy("this")
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
      handlerMap = new HashMap<>();
  // Events published before enablePublishingAndFlushPending() is called are queued here; null
  // once drained.
  @GuardedBy("this")
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();
  private final Executor defaultExecutor;

  EventBus(Executor defaultExecutor) {
    this.defaultExecutor = defaultExecutor;
  }

  /**
   * Returns the live entry set of the per-type ConcurrentHashMap, or an empty set for a type
   * nobody subscribed to. The caller iterates outside the lock, so concurrent subscribe or
   * unsubscribe calls cannot throw ConcurrentModificationException there.
   */
  private Set<Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
    synchronized (this) {
      ConcurrentHashMap<EventHandler<Object>, Executor> handlersForType =
          this.handlerMap.get(event.getType());
      if (handlersForType == null) {
        return Collections.emptySet();
      }

      return handlersForType.entrySet();
    }
  }

  private static void deliver(Map.Entry entry, Event event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  @Override
  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      // Before enablePublishingAndFlushPending() has drained the queue, events are only stored and
      // no handler runs.
      if (this.pendingEvents != null) {
        this.pendingEvents.add(event);
        return;
      }
    }

    // Dispatch happens outside the lock, so handlers and executors never run while holding this.
    for (Entry<EventHandler<Object>, Executor> subscriber : this.getHandlers(event)) {
      subscriber.getValue().execute(() -> deliver(subscriber, event));
    }
  }

  @Override
  public <T> void subscribe(Class<T> eventType, EventHandler<? super T> handler) {
    this.subscribe(eventType, this.defaultExecutor, handler);
  }

  @Override
  public <T> void subscribe(Class<T> eventType, Executor executor, EventHandler<? super T> handler) {
    synchronized (this) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      if (!this.handlerMap.containsKey(eventType)) {
        this.handlerMap.put(eventType, new ConcurrentHashMap<>());
      }

      this.handlerMap.get(eventType).put((EventHandler<Object>)handler, executor);
    }
  }

  @Override
  public <T> void unsubscribe(Class<T> eventType, EventHandler<? super T> handler) {
    synchronized (this) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      if (this.handlerMap.containsKey(eventType)) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
            this.handlerMap.get(eventType);
        handlers.remove(handler);
        // Drops the type once its last handler is gone, so the map holds no empty handler sets.
        if (handlers.isEmpty()) {
          this.handlerMap.remove(eventType);
        }
      }

    }
  }

  /**
   * Takes the queue under the lock and sets pendingEvents to null, then publishes outside it. A
   * second call finds null and does nothing. Events published by other threads during the drain go
   * out directly, so they can arrive before queued ones.
   */
  final void enablePublishingAndFlushPending() {
    Queue<Event<?>> pendingEvents = null;
    synchronized (this) {
      if(this.pendingEvents != null) {
        pendingEvents = this.pendingEvents;
        this.pendingEvents = null;
      }
    }
    if(pendingEvents != null) {
      for (Event<?> event : pendingEvents) {
        this.publish(event);
      }
    }
  }
}
