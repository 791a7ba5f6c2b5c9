// Stand-in for Play services' Task: an already finished task, holding its result or its exception.
package com.google.android.gms.tasks

class Task<T>(private val value: T?, val exception: Exception? = null) {
    val isComplete = true
    val isCanceled = false
    @Suppress("UNCHECKED_CAST")
    val result: T get() = exception?.let { throw it } ?: value as T
}
