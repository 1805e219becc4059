/*
 * Supplies the settings destination as the composable function type that a navigation destination
 * takes. The animation scope and back stack entry are ignored, and only the logout callback
 * reaches the settings screen.
 */
package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.example.ttnbox.ui.screens.SettingsScreenContent

/**
 * 渲染设置页面内容，处理登出操作。
 */
class SettingsRouteContent(
    private val onLogout: () -> Unit,
) : @Composable (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        SettingsScreenContent(
            onLogout,
        )
    }
}
