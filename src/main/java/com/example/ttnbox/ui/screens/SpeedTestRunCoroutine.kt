package com.example.ttnbox.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SpeedTestManager

/**
 * Corpo da lambda que executa o teste de velocidade em segundo plano:
 * chama [SpeedTestManager.runSpeedTest], atualiza o progresso pelo callback,
 * salva o resultado final no estado e libera o botão ao concluir.
 */
class SpeedTestRunCoroutine(
    private val context: Context,
    private val progressDelegate: MutableFloatState,
    private val speedResultDelegate: MutableState<SpeedTestManager.SpeedTestResult?>,
    private val lastResultDelegate: MutableFloatState,
    private val isRunningDelegate: MutableState<Boolean>
) {
    /**
     * Delegates to the companion so the run steps read only the states passed to this instance.
     */
    suspend fun run() = invokeSuspendLambda(this)

    companion object {
        private suspend fun invokeSuspendLambda(coroutine: SpeedTestRunCoroutine) {
            val manager = SpeedTestManager
            // Each progress value reported by the manager is written straight into
            // progressDelegate.
            val result = manager.runSpeedTest(coroutine.context) { progressAction(coroutine.progressDelegate, it) }
            setSpeedTestResult(coroutine.speedResultDelegate, result)
            setLastSpeedResult(coroutine.lastResultDelegate, result.downloadSpeedMbps)
            // Cleared only after both results are stored; SpeedTestItem ignores clicks until this
            // flag is false.
            setSpeedTestRunning(coroutine.isRunningDelegate, false)
        }

        fun progressAction(progress: MutableFloatState, value: Float) {
            return invokeSuspendLambda(progress, value)
        }

        private fun invokeSuspendLambda(progress: MutableFloatState, value: Float) {
            setSpeedTestProgress(progress, value)
            return Unit
        }
    }
}
