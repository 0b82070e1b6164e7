package com.google.firebase.components;

import com.google.firebase.events.Event;

import java.util.Map;

/**
 * Builds the Runnable that delivers one event to one subscriber entry on its executor.
 */
final class zzi implements Runnable {
  private final Map.Entry zza;
  private final Event zzb;

  private zzi(Map.Entry entry, Event event) {
    this.zza = entry;
    this.zzb = event;
  }

  static Runnable zza(Map.Entry entry, Event event) {
    return new zzi(entry, event);
  }

  @Override
  public void run() {
    zzh.access$2900(this.zza, this.zzb);
  }
}
