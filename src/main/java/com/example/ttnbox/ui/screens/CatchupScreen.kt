/*
 * Draws the catch-up screen for recorded programmes on a TV layout. CatchupScreen passes its
 * inputs to CatchupRouteContent and invokes what that returns, while CatchupScreenContent does the
 * drawing. CatchupScreenContent shows a message while loading or when there is nothing to show;
 * otherwise it shows a row of date pills and, under it, a vertical list of channel rows, each a
 * horizontal row of programme cards. The selected date is local state held by
 * CatchupScreenContent, and changing it re-reads the channels through
 * dvrEpgData.getChannelsForDate. A click on a programme card reaches the caller through
 * onPlayProgram, and formatDateLabel builds the label and day pair in the shape DatePill takes.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.R
import com.example.ttnbox.data.model.DvrChannelWithName
import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.data.model.DvrProgram
import com.example.ttnbox.navigation.CatchupRouteContent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Route `catchup`. The route's logic (fetch the DVR EPG once, play only programmes with a stream)
 * is CatchupRouteContent, which draws CatchupScreenContent.
 */
@Composable
fun CatchupScreen(
    onFetchDvrEpg: () -> Unit,
    dvrEpgData: DvrEpgData?,
    isLoading: Boolean,
    onPlayProgram: (DvrProgram) -> Unit
) {
    // CatchupRouteContent(...) produces a callable value, and the trailing () invokes it inside
    // this composition; the four arguments are passed through unchanged.
    CatchupRouteContent(onFetchDvrEpg, dvrEpgData, isLoading, onPlayProgram)()
}

/**
 * Date selector (newest first, as DvrEpgData orders them) and, for the selected date, one row of
 * programme cards per channel.
 */
@Composable
fun CatchupScreenContent(
    dvrEpgData: DvrEpgData?,
    isLoading: Boolean,
    onPlayProgram: (DvrProgram) -> Unit
) {
    // Survives recomposition but is not keyed on dvrEpgData, so it keeps its value when new data
    // arrives; it starts at 0, the first entry of dates.
    var selectedDateIndex by remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
            .padding(top = 32.dp)
    ) {
        Text(
            text = "Catch-up",
            color = TextWhite,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 48.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        // Branch order matters: while isLoading is true the loading message wins, even if older
        // data is still present.
        when {
            isLoading -> CatchupMessage("Loading recordings...")
            // A failed fetch leaves no data (or an empty EPG): nothing to pick from.
            dvrEpgData == null || dvrEpgData.dates.isEmpty() -> CatchupMessage("No recordings available")
            else -> {
                val dates = dvrEpgData.dates
                DateSelector(
                    dates = dates,
                    selectedIndex = selectedDateIndex,
                    onDateSelected = { selectedDateIndex = it }
                )
                Spacer(modifier = Modifier.height(24.dp))
                // getOrNull guards an index left over from earlier data. With 3 dates and
                // selectedDateIndex 5 the lookup gives null, orEmpty turns it into an empty list,
                // and the date pills still show above an empty column. With index 1 the channels
                // for dates[1] are shown.
                val channels = dates.getOrNull(selectedDateIndex)?.let(dvrEpgData::getChannelsForDate).orEmpty()
                TvLazyColumn(modifier = Modifier.fillMaxSize()) {
                    // items(channels) { CatchupChannelRow }: no key, and the default content type { null }.
                    val itemContent = ScreenItemContent(channels, onPlayProgram)
                    // Items are addressed only by position, because key is null; the lambda passes
                    // the item scope (this) and the index to itemContent, which picks the channel.
                    items(
                        count = channels.size,
                        key = null,
                        contentType = ScreenContentType(ScreenNullKey, channels)
                    ) { index -> itemContent(this, index) }
                }
            }
        }
    }
}

@Composable
private fun CatchupMessage(text: String) {
    // Fills all the space left under the title, so the icon and text sit in the middle of the rest
    // of the screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = R.drawable.ic_catchup),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Accent
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(text, color = TextGrey, fontSize = 16.sp)
        }
    }
}

@Composable
private fun DateSelector(
    dates: List<String>,
    selectedIndex: Int,
    onDateSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    TvLazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The pills get selectedIndex for their highlight and report clicks through
        // onDateSelected, which sets the parent's state; that recomposes both this row and the
        // channel list.
        val itemContent = DateSelectorItem(dates, selectedIndex, onDateSelected)
        items(dates.size) { index -> itemContent(this, index) }
    }
}

/**
 * "yyyy-MM-dd" → label ("Today", "Yesterday" or the weekday) and day ("May 3"). A date in another
 * form is shown as it is.
 */
internal fun formatDateLabel(date: String): Pair<String, String> {
    // SimpleDateFormat is lenient by default, so an out-of-range date such as month 13 rolls over
    // rather than failing, and parse(String) stops after a valid date, ignoring any trailing text.
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val parsed = try {
        format.parse(date)
    } catch (e: ParseException) {
        null
    } ?: return date to ""
    // Today and yesterday are compared as formatted strings, so the time of day plays no part.
    val calendar = Calendar.getInstance()
    val today = format.format(calendar.time)
    // Calendar.add carries into the year, so on the first day of a year "yesterday" is the last
    // day of the previous year.
    calendar.add(Calendar.DAY_OF_YEAR, -1)
    val yesterday = format.format(calendar.time)
    // Re-formatting the parsed value compares its normalised form, so a leniently rolled-over
    // input matches the day it rolled into. Other days get the weekday abbreviation of the default
    // locale, such as "Mon".
    val label = when (format.format(parsed)) {
        today -> "Today"
        yesterday -> "Yesterday"
        else -> SimpleDateFormat("EEE", Locale.getDefault()).format(parsed)
    }
    return label to SimpleDateFormat("MMM d", Locale.getDefault()).format(parsed)
}

@Composable
internal fun DatePill(
    label: String,
    day: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed 120dp width keeps every pill the same size whatever the label. A selected pill
    // stays Accent even with focus, while an unselected one turns bgHover when focused.
    Surface(
        onClick = onClick,
        modifier = modifier.width(120.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(24.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) Accent else BgCard,
            focusedContainerColor = if (isSelected) Accent else AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Accent), RoundedCornerShape(24.dp))
        )
    ) {
        Column(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On the Accent background both lines use bgDark so they stand out; an unselected pill
            // shows the day in grey under a white label.
            val textColor = if (isSelected) AppColors.bgDark else TextWhite
            Text(label, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(day, color = if (isSelected) textColor else TextGrey, fontSize = 13.sp)
        }
    }
}

@Composable
internal fun CatchupChannelRow(
    channel: DvrChannelWithName,
    onProgramClick: (DvrProgram) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 28dp bottom padding is the only gap between channel rows in the column.
    Column(modifier = modifier.padding(bottom = 28.dp)) {
        Row(
            modifier = Modifier.padding(horizontal = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer sits inside the if, so with no logo the channel name starts right at the
            // 48dp inset.
            if (channel.logo != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(channel.logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = channel.name,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(channel.name, color = TextWhite, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(modifier = Modifier.height(12.dp))
        TvLazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // items(channel.programs) { ProgramCard }: no key, and the default content type { null }.
            val itemContent = ChannelRowItemContent(channel.programs, onProgramClick)
            // Same pattern as the channel list: programmes are addressed by position, and
            // itemContent turns each index into a card that reports clicks through onProgramClick.
            items(
                count = channel.programs.size,
                key = null,
                contentType = ChannelRowContentType(ChannelRowNullKey, channel.programs)
            ) { index -> itemContent(this, index) }
        }
    }
}

@Composable
internal fun ProgramCard(
    program: DvrProgram,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 240dp width and the 135dp image height give a 16:9 frame: 240 × 9 / 16 = 135.
    Surface(
        onClick = onClick,
        modifier = modifier.width(240.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = BgCard,
            focusedContainerColor = AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Accent), RoundedCornerShape(10.dp))
        )
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(135.dp)
                    .background(AppColors.bgHover),
                contentAlignment = Alignment.Center
            ) {
                // Crop fills the whole 16:9 frame, cutting off any overflow; with no image the
                // grey placeholder icon sits over the bgHover background instead.
                if (program.image != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(program.image)
                            .crossfade(true)
                            .build(),
                        contentDescription = program.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_catchup),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = TextGrey
                    )
                }
            }
            Column(modifier = Modifier.padding(12.dp)) {
                // A long title is kept to one line and cut with an ellipsis, so every card keeps
                // the same height above the time line.
                Text(
                    program.title,
                    color = TextWhite,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The time line is shown only when both ends are present, and the two values are
                // interpolated as they stand, with no formatting.
                if (program.startTime != null && program.endTime != null) {
                    Text("${program.startTime} - ${program.endTime}", color = TextGrey, fontSize = 13.sp)
                }
            }
        }
    }
}
