package com.google.firebase.components;

import android.support.annotation.VisibleForTesting;

import java.util.List;

@VisibleForTesting
interface zze<T> {

    List<String> zza(T component);
}
