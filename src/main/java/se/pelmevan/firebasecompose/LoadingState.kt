/*
 * Result of an async load: still loading, a value, or the exception it failed with.
 */
package se.pelmevan.firebasecompose

public sealed class LoadingState<out T> {
  public class Loading : LoadingState<Nothing>()
  public data class Success<T>(public val value: T) : LoadingState<T>()
  public data class Failed(public val exception: Exception) : LoadingState<Nothing>()
}
