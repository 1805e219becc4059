/*
 * Orders pending commands by their priority string, so sorting puts critical first, then high,
 * medium and low.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.PendingCommand

/**
 * Priority-based ordering for commands
 */
internal class PriorityOrderComparator : Comparator<PendingCommand> {
    override fun compare(a: PendingCommand, b: PendingCommand): Int {
        val priorityOrder = mapOf(
            "critical" to 0, "high" to 1, "medium" to 2, "low" to 3
        )
        // Unrecognised priorities rank 4, after low: "urgent" against "low" gives 4 against 3, a
        // positive result.
        val aOrder = priorityOrder.getOrDefault(a.priority, 4)
        val bOrder = priorityOrder.getOrDefault(b.priority, 4)
        return aOrder.compareTo(bOrder)
    }
}
