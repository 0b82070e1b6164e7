/*
 * Declares one operation that turns a component of type T into strings.
 */
package com.google.firebase.components;

import android.support.annotation.VisibleForTesting;

import java.util.List;

@VisibleForTesting
interface RegistrarNameRetriever<T> {

    List<String> retrieve(T component);
}
