/*
 * Draws the account status as a bold word next to a 20 dp icon in one row. The single isActive
 * flag colours both: SuccessGreen with the check-circle icon when true, and ErrorRed with the
 * close icon when false.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.example.ttnbox.R

class AccountStatusIconContent(private val isActive: Boolean) {

    @Composable
    operator fun invoke() {
        val active = isActive
        // Row holding the status text followed by its icon
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val statusText: String = if (active) "Active" else "Inactive"
            Text(
                statusText, color = if (active) SuccessGreen else ErrorRed, fontWeight = FontWeight.Bold
            )
            // painterResource is itself composable, so the drawable is chosen inside this body and
            // picked again on each recomposition.
            val painter = painterResource(if (active) R.drawable.ic_check_circle else R.drawable.ic_close)
            val tint: Color = if (active) SuccessGreen else ErrorRed
            // The null content description leaves the icon unlabelled for accessibility, so the
            // status word beside it carries the meaning.
            Icon(painter, null, Modifier.size(20.dp), tint)
        }
    }
}
