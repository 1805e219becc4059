package com.example.ttnbox.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.ttnbox.data.model.VersionCheck
import kotlinx.coroutines.CoroutineScope

/**
 * Bloc exécuté après une vérification de mise à jour : met à jour l'état de la
 * section selon le résultat, affiche un Toast et termine l'indicateur de contrôle.
 */
internal fun updateCheckResultHandler(
    result: Result<VersionCheck?>,
    context: Context,
    updateInfoDelegate: MutableState<VersionCheck?>,
    checkErrorDelegate: MutableState<String?>,
    isCheckingDelegate: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    val e = result.exceptionOrNull()
    if (e == null) {
        val check = result.getOrNull()
        // A successful null result means no newer version. Update info is then left unchanged.
        if (check != null) {
            updateInfoDelegate.value = check
            Toast.makeText(context, "Update available: v" + check.latestVersion, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, "You're up to date!", Toast.LENGTH_SHORT).show()
        }
    } else {
        // If the message is null, the error state becomes null and the toast reads "Failed: null".
        // The checking flag is reset on every path.
        checkErrorDelegate.value = e.message
        val msg = "Failed: " + e.message
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
    isCheckingDelegate.value = false
}
