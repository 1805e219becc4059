/*
 * These are the states the player screen moves through. Only Error carries data: the message to
 * show.
 */
package com.example.ttnbox.ui.player

sealed class PlayerState {
    data object Idle : PlayerState()
    data object Loading : PlayerState()
    data object Buffering : PlayerState()
    data object Ready : PlayerState()
    data object Playing : PlayerState()
    data object Paused : PlayerState()
    data class Error(val message: String) : PlayerState()
}
