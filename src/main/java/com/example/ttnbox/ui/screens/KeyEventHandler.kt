/*
 * Turns key events in the fullscreen player into channel actions by changing shared Compose state.
 * Key-down events build a channel number of up to four digits in channelNumberBuffer and start
 * preview browsing on up or down. Enter submits that number, or calls onShowInfo when no number
 * has been typed. A key-up that isChannelNavKey accepts, while preview mode is on, ends preview
 * mode and confirms the channel. Returning true consumes the event, and false leaves it for other
 * handlers.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Key handler of the fullscreen player: channel number entry, channel preview and info keys.
 */
internal class KeyEventHandler(
    private val onChannelPreviewUp: () -> Unit,
    private val onChannelPreviewDown: () -> Unit,
    private val onChannelNumberInput: (Int) -> Unit,
    private val onShowInfo: () -> Unit,
    private val onChannelConfirm: () -> Unit,
    private val channelNumberBuffer: MutableState<String>,
    private val isPreviewMode: MutableState<Boolean>,
    private val showChannelInput: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return handleKeyEvent(event)
    }
    /**
     * Returns whether the key event was handled.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        // Key-up events matter only in preview mode, and every other event type falls through to
        // false.
        if (event.type == KeyEventType.KeyDown) {
            // Digit keys append to the typed channel number, at most 4 digits
            val digit = keyToDigit(event.key)
            if (digit != null) {
                // A fifth digit is dropped but still consumed, so a buffer of "1234" stays "1234".
                if (channelNumberBuffer.value.length < 4) {
                    channelNumberBuffer.value = channelNumberBuffer.value + digit
                }
                return true
            }
            val key = event.key
            if (key == Key.DirectionUp || key == Key.ChannelUp) {
                // Browsing up drops the typed number and enters preview mode
                channelNumberBuffer.value = ""
                isPreviewMode.value = true
                onChannelPreviewUp()
                return true
            }
            if (key == Key.DirectionDown || key == Key.ChannelDown) {
                channelNumberBuffer.value = ""
                isPreviewMode.value = true
                onChannelPreviewDown()
                return true
            }
            if (key == Key.Enter || key == Key.DirectionCenter) {
                if (channelNumberBuffer.value.length > 0) {
                    // A buffer that does not parse as an Int is cleared without calling
                    // onChannelNumberInput.
                    channelNumberBuffer.value.toIntOrNull()?.let { num ->
                        onChannelNumberInput(num)
                    }
                    channelNumberBuffer.value = ""
                    showChannelInput.value = false
                } else {
                    // With no typed number, Enter calls onShowInfo instead.
                    onShowInfo()
                }
                return true
            }
            if (key == Key.DirectionLeft || key == Key.DirectionRight) {
                onShowInfo()
                return true
            }
            if (key == Key.Backspace) {
                if (channelNumberBuffer.value.length > 0) {
                    channelNumberBuffer.value = channelNumberBuffer.value.dropLast(1)
                    // Deleting the last digit, for example going from "7" to "", also hides the
                    // number entry.
                    if (channelNumberBuffer.value.length == 0) {
                        showChannelInput.value = false
                    }
                }
                // Backspace is consumed even when the buffer is already empty.
                return true
            }
        } else if (event.type == KeyEventType.KeyUp && isChannelNavKey(event.key) && isPreviewMode.value) {
            // Releasing a channel navigation key in preview mode confirms the previewed channel
            isPreviewMode.value = false
            onChannelConfirm()
            return true
        }
        // Unhandled keys, and key-ups outside preview mode, return false.
        return false
    }
}
