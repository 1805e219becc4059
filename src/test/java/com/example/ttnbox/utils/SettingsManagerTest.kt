/*
 * Checks, under Robolectric, the cases in which SettingsManager.channelRequiresPin asks for a PIN,
 * as the parental switch, the locked-channel set and in-memory session unlocks combine, plus the
 * default PIN and a full reset.
 */
package com.example.ttnbox.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Session unlocks take no context, so they live in SettingsManager itself rather than in the
     * context's storage; clearing them keeps one test's unlock from lifting the PIN in the next.
     */
    @After
    fun clearSession() = SettingsManager.clearSessionUnlocks()

    @Test
    fun lockedChannelNeedsPinOnlyWhileParentalControlIsOn() {
        SettingsManager.addLockedChannel(context, 7)
        // Locking alone asks for nothing, because parental control is still off.
        assertFalse(SettingsManager.channelRequiresPin(context, 7))

        SettingsManager.setParentalEnabled(context, true)
        assertTrue(SettingsManager.channelRequiresPin(context, 7))
        // Channel 8 was never locked, so turning control on does not affect it.
        assertFalse(SettingsManager.channelRequiresPin(context, 8))

        SettingsManager.removeLockedChannel(context, 7)
        assertFalse(SettingsManager.channelRequiresPin(context, 7))
    }

    @Test
    fun pinIsDefaultUntilChanged() {
        assertTrue(SettingsManager.verifyPin(context, "0000"))
        SettingsManager.setParentalPin(context, "4321")
        assertFalse(SettingsManager.verifyPin(context, "0000"))
        assertTrue(SettingsManager.verifyPin(context, "4321"))
    }

    @Test
    fun sessionUnlockLiftsThePinButNotTheLock() {
        SettingsManager.setParentalEnabled(context, true)
        SettingsManager.setLockedChannels(context, setOf(3, 7))
        SettingsManager.unlockChannelForSession(7)

        // The session unlock skips only the PIN prompt: 7 stays locked, and 3, never unlocked,
        // still needs the PIN.
        assertFalse(SettingsManager.channelRequiresPin(context, 7))
        assertTrue(SettingsManager.isChannelLocked(context, 7))
        assertTrue(SettingsManager.channelRequiresPin(context, 3))

        SettingsManager.clearSessionUnlocks()
        assertTrue(SettingsManager.channelRequiresPin(context, 7))
    }

    @Test
    fun resetParentalControlTurnsItOffAndRestoresTheDefaultPin() {
        SettingsManager.setParentalEnabled(context, true)
        SettingsManager.setParentalPin(context, "4321")
        SettingsManager.addLockedChannel(context, 7)

        SettingsManager.resetParentalControl(context)

        assertFalse(SettingsManager.channelRequiresPin(context, 7))
        assertTrue(SettingsManager.getLockedChannels(context).isEmpty())
        assertTrue(SettingsManager.verifyPin(context, "0000"))
    }
}
