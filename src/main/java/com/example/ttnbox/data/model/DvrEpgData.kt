/*
 * Reshapes a date-keyed map of name-keyed channels into a sorted date list plus per-date channel
 * lists that carry their names.
 */
package com.example.ttnbox.data.model

data class DvrEpgData(
    val dates: List<String>,
    val channelsByDate: Map<String, List<DvrChannelWithName>> // key là date, value là mảng các channel (với name)
) {
    /**
     * Unknown dates yield an empty list, never null.
     */
    fun getChannelsForDate(date: String): List<DvrChannelWithName> {
        return channelsByDate[date] ?: emptyList()
    }

    companion object {
        fun fromRawResponse(rawResponse: Map<String, Map<String, DvrChannel>>): DvrEpgData {
            // Plain descending string order, so dates come newest first only if their text sorts
            // that way.
            val dates = rawResponse.keys.sortedDescending()
            // Each channel's map key becomes its name, and channels are ordered alphabetically by
            // that name.
            val channelsByDate = rawResponse.mapValues { (_, channelsMap) ->
                // channelsMap có dạng: { tên kênh: {logo, programs}, ... }
                channelsMap.map { (name, channel) ->
                    DvrChannelWithName(
                        name = name,
                        logo = channel.logo,
                        programs = channel.programs
                    )
                }.sortedBy { it.name }
            }
            return DvrEpgData(dates = dates, channelsByDate = channelsByDate)
        }

        fun empty(): DvrEpgData {
            return DvrEpgData(dates = emptyList(), channelsByDate = emptyMap())
        }
    }
}
