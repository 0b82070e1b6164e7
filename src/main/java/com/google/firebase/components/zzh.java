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
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event publisher and subscriber. Events published before zza() runs are held back and delivered
 * when it runs.
 */
class zzh implements Publisher, Subscriber {
  @GuardedBy("this")
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
      zza = new HashMap();
  // Events published before zza() is called are queued here; null once drained.
  @GuardedBy("this")
  private Queue<Event<?>> zzb = new ArrayDeque();
  private final Executor zzc;

  zzh(Executor zzc) {
    this.zzc = zzc;
  }

  /**
   * Returns the live entry set of the per-type ConcurrentHashMap, or an empty set for a type
   * nobody subscribed to. The caller iterates outside the lock, so concurrent subscribe or
   * unsubscribe calls cannot throw ConcurrentModificationException there.
   */
  private Set<Entry<EventHandler<Object>, Executor>> zza(Event<?> event) {
    synchronized (this) {
      ConcurrentHashMap<EventHandler<Object>, Executor> handlersForType =
          this.zza.get(event.getType());
      Set<Entry<EventHandler<Object>, Executor>> entrySet;
      if (handlersForType == null) {
        entrySet = Collections.emptySet();
        return entrySet;
      }

      entrySet = handlersForType.entrySet();
      return entrySet;
    }
  }

  static void access$2900(Map.Entry entry, Event event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  @Override
  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      // Before zza() has drained the queue, events are only stored and no handler runs.
      if (this.zzb != null) {
        this.zzb.add(event);
        return;
      }
    }

    // Dispatch happens outside the lock, so handlers and executors never run while holding this.
    Iterator iterator = this.zza(event).iterator();

    while(iterator.hasNext()) {
      Entry<EventHandler<Object>, Executor> subscriber = (Entry)iterator.next();
      ((Executor)subscriber.getValue()).execute(zzi.zza(subscriber, event));
    }
  }

  @Override
  public <T> void subscribe(Class<T> eventType, EventHandler<? super T> handler) {
    this.subscribe(eventType, this.zzc, handler);
  }

  @Override
  public <T> void subscribe(Class<T> eventType, Executor executor, EventHandler<? super T> handler) {
    synchronized (this) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      Preconditions.checkNotNull(executor);
      if (!this.zza.containsKey(eventType)) {
        this.zza.put(eventType, new ConcurrentHashMap());
      }

      ((ConcurrentHashMap)this.zza.get(eventType)).put((EventHandler<Object>)handler, executor);
    }
  }

  @Override
  public <T> void unsubscribe(Class<T> eventType, EventHandler<? super T> handler) {
    synchronized (this) {
      Preconditions.checkNotNull(eventType);
      Preconditions.checkNotNull(handler);
      if (this.zza.containsKey(eventType)) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
            this.zza.get(eventType);
        handlers.remove(handler);
        // Drops the type once its last handler is gone, so the map holds no empty handler sets.
        if (handlers.isEmpty()) {
          this.zza.remove(eventType);
        }
      }

    }
  }

  /**
   * Takes the queue under the lock and sets zzb to null, then publishes outside it. A second call
   * finds null and does nothing. Events published by other threads during the drain go out
   * directly, so they can arrive before queued ones.
   */
  final void zza() {
    Queue<Event<?>> pendingEvents = null;
    synchronized (this) {
      if(this.zzb != null) {
        pendingEvents = this.zzb;
        this.zzb = null;
      }
    }
    Iterator iterator;
    if(pendingEvents != null) {
      for (iterator = pendingEvents.iterator(); iterator.hasNext(); this.publish((Event) iterator.next())) {
        ;
      }
    }
  }
}
