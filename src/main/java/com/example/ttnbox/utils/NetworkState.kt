/*
 * Models network connectivity as either Available or Unavailable, each a singleton object.
 */
package com.example.ttnbox.utils

sealed class NetworkState {
    object Available : NetworkState()
    object Unavailable : NetworkState()
}
