/*
 * Renders the settings entry that starts a speed test and holds its click logic. A click goes
 * through invokeAction to invokeLambda, which starts a run only when the running flag is clear,
 * resets progress and result, and launches SpeedTestRunCoroutine on the given scope. That
 * coroutine later stores the result and clears the flag, which switches this button back to its
 * idle look.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.example.ttnbox.utils.SpeedTestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Item da lista de configurações com o botão que inicia o teste de velocidade.
 * Enquanto o teste roda, o botão fica com a cor do cartão e sem ampliação no foco.
 */
class SpeedTestItem(
    private val isRunningDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val progressDelegate: MutableFloatState,
    private val speedResultDelegate: MutableState<SpeedTestManager.SpeedTestResult?>,
    private val context: Context,
    private val lastResultDelegate: MutableFloatState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(Modifier.height(10.dp))
        // While a test runs, both the normal and focused container colors are BgCard, so focus no
        // longer highlights the button; when idle, Accent changes to a fixed brighter literal on
        // focus.
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSpeedTestRunning(isRunningDelegate)) {
                BgCard
            } else {
                Accent
            },
            focusedContainerColor = if (isSpeedTestRunning(isRunningDelegate)) {
                BgCard
            } else {
                Color(0xFFFFE44D)
            }
        )
        val cornerShape = RoundedCornerShape(8.dp)
        val shape = ClickableSurfaceDefaults.shape(cornerShape)
        // A focused scale of 1.05 grows the idle button when it gains focus, and 1.0 keeps it
        // still during a run.
        val scale = ClickableSurfaceDefaults.scale(
            focusedScale = if (isSpeedTestRunning(isRunningDelegate)) 1.0f else 1.05f
        )
        Surface(
            onClick = {
                invokeAction(isRunningDelegate, scope, progressDelegate, speedResultDelegate, context, lastResultDelegate)
            },
            shape = shape,
            colors = colors,
            scale = scale
        ) {
            // The content lambda of Surface has a BoxScope receiver, which is passed on as the
            // scope argument of the content.
            SpeedTestButtonContent(isRunningDelegate)(this)
        }
    }

    companion object {
        fun invokeAction(
            isRunning: MutableState<Boolean>,
            scope: CoroutineScope,
            progress: MutableFloatState,
            speedResult: MutableState<SpeedTestManager.SpeedTestResult?>,
            context: Context,
            lastResult: MutableFloatState
        ) {
            return invokeLambda(isRunning, scope, progress, speedResult, context, lastResult)
        }

        private fun invokeLambda(
            isRunning: MutableState<Boolean>,
            scope: CoroutineScope,
            progress: MutableFloatState,
            speedResult: MutableState<SpeedTestManager.SpeedTestResult?>,
            context: Context,
            lastResult: MutableFloatState
        ) {
            // Ignora novos cliques enquanto um teste já está em andamento
            if (!isSpeedTestRunning(isRunning)) {
                // Setting the flag before launching means a repeat click that arrives before the
                // coroutine starts is already rejected by the check above.
                setSpeedTestRunning(isRunning, true)
                // Progress goes back to 0 and the old result is cleared, so nothing from a
                // previous run shows while this one starts.
                setSpeedTestProgress(progress, 0.0f)
                setSpeedTestResult(speedResult, null)
                scope.launch {
                    SpeedTestRunCoroutine(context, progress, speedResult, lastResult, isRunning).run()
                }
            }
            return Unit
        }
    }
}
