/*
 * Builds a dark, gold-accented music studio home screen in Jetpack Compose. It is one scrolling
 * list made of a header with a drafts button, a hero card with a start button, a 2×2 quick-action
 * grid, category tabs and a four-column tool grid, with a permission overlay drawn above the list.
 * QuickStudioHomeScreen holds the only state, the selected tab index. The tabs write that index
 * through onSelect, and the change re-derives the filtered tool list that the grid lays out. Every
 * tap is passed straight out through a callback parameter, so what a tap does is decided by the
 * caller. The file annotation names the Java-facing class StudioHomeScreen, which holds these
 * functions and the top-level colour values.
 */
@file:JvmName("StudioHomeScreen")

package com.garvovex.quick.edit.music.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicTools

/**
 * Fills the whole home screen behind the list. It is public, like accentBorderColor and the two
 * tab text colours, so code outside this file can use the same values.
 */
val pageBackground = Color(0xFF0C0D11)
private val cardBackground = Color(0xFF15161D)
private val accentGlow = Color(0xFFD4AF37).copy(alpha = 0.28f)
private val tabBackground = Color(0xFF1D1F28)
/**
 * Gold used for the selected tab border, as the end stop of the PRO badge gradient, and faded to
 * 10% alpha as the middle ring of the tool icon glow.
 */
val accentBorderColor = Color(0xFFD4AF37)
/**
 * Text colour of the selected category tab. Unselected tabs use unselectedTabColor, and the choice
 * is made per tab in StudioCategoryTabs.
 */
val selectedTabColor = Color(0xFFFFE082)
private val deepAccent = Color(0xFFAA800A)
val unselectedTabColor = Color(0xFF8E919E)

// Warm colour matrix applied to the tool icons
val iconTintFilter = ColorFilter.colorMatrix(
    ColorMatrix(
        floatArrayOf(
            1.05f, 0f, 0f, 0f, 0.04f,
            0f, 0.88f, 0f, 0f, 0.03f,
            0f, 0f, 0.46f, 0f, 0f,
            1.6f, 1.6f, 0f, -1f, 0f,
        ),
    ),
)

/**
 * Visible from Java as HomeScreen in the StudioHomeScreen class. topPadding becomes content
 * padding of the list, so the first item starts below it while scrolled items can still move into
 * that area. permissionContent is drawn last in the same Box, so whatever it emits sits above the
 * list.
 */
@JvmName("HomeScreen")
@Composable
fun QuickStudioHomeScreen(
    tools: List<MusicTools>,
    topPadding: Dp = 0.dp,
    onStartCreationClick: () -> Unit,
    onQuickActionClick: (Int) -> Unit,
    onToolClick: (MusicTools) -> Unit,
    onDraftClick: () -> Unit,
    permissionContent: @Composable () -> Unit,
) {
    // Position in categories, starting at the first entry. It is held with plain remember, so it
    // returns to 0 when this composable leaves composition or the activity is recreated.
    var selectedCategoryIndex by remember { mutableIntStateOf(0) }
    // The same array instance is kept and passed to the tabs, so a tab's index and the lookup in
    // the filter below always refer to the same entry.
    val categories = remember { StudioToolCategory.values() }
    // Recomputed only when the selected index or the tools list instance changes, otherwise the
    // cached list is reused. Filtered lists keep the input order, and a tool whose type is in none
    // of the lists below shows only under ALL.
    val filteredTools = remember(selectedCategoryIndex, tools) {
        val category = categories[selectedCategoryIndex]
        when (category) {
            StudioToolCategory.ALL -> tools
            StudioToolCategory.EDIT -> tools.filter {
                // Matching is exact, case-sensitive equality on type. For example, a tool typed
                // "MERGE_AUDIO" shows under EDIT and ALL, while "merge_audio" matches nothing
                // here. The list literal is built again for each tool tested.
                it.type in listOf(
                    "DURATION_CAPTURE",
                    "MERGE_AUDIO",
                    "MUSIC_MIX",
                    "FADE_IN_MUSIC",
                    "UPEND",
                    "SPEED_AND_PITCH",
                    "VOLUME_MUSIC",
                    "MUSIC_COMBO",
                )
            }
            // The three type lists share no entry, so each tool appears under at most one of EDIT,
            // AI_VOICE and PRACTICAL as well as under ALL.
            StudioToolCategory.AI_VOICE -> tools.filter {
                it.type in listOf(
                    "WHINE",
                    "AI_VOICE",
                    "NOISE_REDUCTION_MUSIC",
                    "EXTRACT_VOICE_MUSIC",
                    "SPACE_RENDER",
                )
            }
            // A new tool type needs an entry in one of these lists to show under a specific tab.
            // Without one it is still reachable through ALL.
            StudioToolCategory.PRACTICAL -> tools.filter {
                it.type in listOf(
                    "EXTRACT_MUSIC",
                    "LOCAL_AUDIO",
                    "RECORDING",
                    "NOISE_DETECTION",
                    "METRONOME",
                    "AUDIO_METADATA",
                    "LYRIC_MAKE",
                )
            }
        }
    }

    // A Box rather than a Column, so permissionContent overlaps the list instead of being placed
    // after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(pageBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // The five sections are separate items, so each is composed only as it scrolls into view.
        // The tool grid is a single item, so all of its rows compose together.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = topPadding, bottom = 24.dp),
            content = {
                item {
                    StudioTopHeader(
                        onDraftClick = onDraftClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                item {
                    StudioHeroCard(
                        onStartClick = onStartCreationClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                item {
                    StudioQuickMatrix(
                        onActionClick = onQuickActionClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                item {
                    // The tabs report the tapped index and this lambda stores it. That changes a
                    // remember key above, so the grid is refiltered on the next recomposition.
                    StudioCategoryTabs(
                        categories = categories,
                        selected = selectedCategoryIndex,
                        onSelect = { selectedCategoryIndex = it },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                item {
                    // Receives the already filtered list. When a filter matches nothing, this item
                    // simply has no rows and no empty-state message is shown.
                    StudioToolGrid(
                        tools = filteredTools,
                        onToolClick = onToolClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            },
        )

        // Called after the LazyColumn inside the same Box, so its content is drawn on top of the
        // list.
        permissionContent()
    }
}

/**
 * Fixed 172 dp card. A background image is stretched with FillBounds, so its aspect ratio is not
 * kept. Above it, a column with SpaceBetween pushes the title block to the top and the start pill
 * to the bottom. Only the pill is clickable, so taps elsewhere on the card do nothing.
 */
@Composable
fun StudioHeroCard(
    onStartClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "vinyl_rotate")
    infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(22000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "vinyl_angle",
    )

    // The card is clipped to this shape, so the stretched image is cut to the same 18 dp corners.
    val shape = RoundedCornerShape(18.dp)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(172.dp)
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background bitmap
        Image(
            painter = painterResource(R.drawable.home_card_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // Foreground content column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 22.dp, start = 22.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Title, subtitle and button label are hardcoded literals rather than string
                // resources, so they do not change with the device locale.
                Text(
                    text = "会剪主创区",
                    color = Color(0xFFFFE599),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp,
                )
                Text(
                    text = "让每个人都会音频剪辑",
                    color = Color(0xFF9E9FA8),
                    fontSize = 12.sp,
                )
            }

            // Start Creation button — gradient pill
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFFDF80),
                                Color(0xFFD4AF37),
                                Color(0xFFB88C14),
                            ),
                        ),
                    )
                    .clickable(onClick = onStartClick)
                    .padding(horizontal = 20.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The plus sign is a separate Text spaced 6 dp from the label, not an icon
                // resource, so it follows the label's colour.
                Text(
                    text = "+",
                    color = Color(0xFF141416),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black,
                )
                Text(
                    text = "开始创作",
                    color = Color(0xFF141416),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/* ─── Quick Matrix ───────────────────────────────────────────────────────── */

@Composable
fun StudioQuickMatrix(
    onActionClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Four fixed actions in two rows of two. Each calls onActionClick with a fixed index, 0 to 3
    // in reading order. That number is the only link to what the caller does, so reordering cards
    // here changes which action each tap triggers unless the caller changes too.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both cards splits the row's width, after the 10 dp gap, equally. For
            // example, a 340 dp row gives each card (340 − 10) / 2 = 165 dp.
            StudioMatrixCard(
                icon = R.drawable.home_action_trim,
                modifier = Modifier.weight(1f),
                title = "音频裁剪",
                onClick = { onActionClick(0) },
            )
            StudioMatrixCard(
                icon = R.drawable.home_action_video_extract,
                modifier = Modifier.weight(1f),
                title = "视频提取",
                onClick = { onActionClick(1) },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            StudioMatrixCard(
                icon = R.drawable.home_action_format,
                modifier = Modifier.weight(1f),
                title = "格式转换",
                onClick = { onActionClick(2) },
            )
            // Index 3 is the last one, and this composable never calls onActionClick with any
            // other value than 0 to 3.
            StudioMatrixCard(
                icon = R.drawable.home_action_noise_reduction,
                modifier = Modifier.weight(1f),
                title = "智能降噪",
                onClick = { onActionClick(3) },
            )
        }
    }
}

/**
 * One quick-action tile: a 72 dp high rounded row with a gradient fill and gradient border, a 46
 * dp icon box, and a single-line title that ends in an ellipsis when too long. Its width comes
 * only from the caller's modifier, here weight from StudioQuickMatrix.
 */
@Composable
private fun StudioMatrixCard(
    title: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // One shape instance serves both clip and border, so the border follows the clipped corners
    // exactly.
    val shape = RoundedCornerShape(16.dp)

    // clickable comes after clip and before padding. The ripple therefore stays inside the rounded
    // shape, and the 14 dp horizontal padding is part of the touch area.
    Row(
        modifier = modifier
            .height(72.dp)
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF22242F), Color(0xFF14151B)),
                ),
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFFE5B84B), Color(0xFF6E5627)),
                    ),
                ),
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The 28 dp image is centred in this 46 dp box, leaving (46 − 28) / 2 = 9 dp on each side.
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFF1A1B24), Color(0xFF101116)),
                    ),
                )
                .border(
                    border = BorderStroke(0.8.dp, Color(0xFF2E3142)),
                    shape = RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // No colour filter is applied here, unlike the tool grid icons, so the drawable shows
            // in its own colours.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
        }
        Text(
            text = title,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/* ─── Tab tag ────────────────────────────────────────────────────────────── */

@Composable
fun StudioCategoryTabs(
    categories: Array<StudioToolCategory>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each category gets an equal weight(1f) share of one row, with no scrolling, so tabs get
    // narrower as categories are added. For example, four tabs in 340 dp with three 8 dp gaps are
    // (340 − 24) / 4 = 79 dp wide each.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // selected is compared by position, so it must be an index into this same array. A value
        // outside 0 until categories.size leaves every tab drawn as unselected.
        categories.forEachIndexed { index, category ->
            val isSelected = index == selected
            // The selected tab gets a 1 dp gold border and the others a 0.6 dp dark one. Both use
            // the pill shape, so the border matches the clip.
            val borderMod = if (isSelected) {
                Modifier.border(
                    border = BorderStroke(1.dp, accentBorderColor),
                    shape = RoundedCornerShape(50),
                )
            } else {
                Modifier.border(
                    border = BorderStroke(0.6.dp, Color(0xFF282A35)),
                    shape = RoundedCornerShape(50),
                )
            }

            // clip comes before background, the border and clickable, so the fill, the outline and
            // the ripple all keep the pill shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(34.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        if (isSelected) Color(0xFF1B1C25)
                        else Color(0xFF14151B),
                    )
                    .then(borderMod)
                    .clickable { onSelect(index) },
                contentAlignment = Alignment.Center,
            ) {
                // Bold weight and the light yellow colour are the only text cues that mark the
                // selected tab. Label text comes from the category's title.
                Text(
                    text = category.title,
                    color = if (isSelected) selectedTabColor else unselectedTabColor,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

/* ─── Tool Grid ──────────────────────────────────────────────────────────── */

@Composable
fun StudioToolGrid(
    tools: List<MusicTools>,
    onToolClick: (MusicTools) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Splits tools into rows of four, recomputed only when a new list instance arrives. For
    // example, 10 tools give rows of 4, 4 and 2, and an empty list gives no rows.
    val rows = remember(tools) { tools.chunked(4) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A plain forEach rather than a lazy grid, because this whole grid is a single item of the
        // parent LazyColumn.
        rows.forEach { rowTools ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Always emits four weighted slots, so a short last row keeps the same tile width.
                // For example, a row of two fills slots 0 and 1 with tiles and slots 2 and 3 with
                // Spacers, and each slot stays (340 − 3 × 8) / 4 = 79 dp in a 340 dp row.
                repeat(4) { index ->
                    if (index < rowTools.size) {
                        // Captured in a val so the onClick lambda passes this slot's tool to
                        // onToolClick.
                        val tool = rowTools[index]
                        StudioToolItem(
                            tools = tool,
                            onClick = { onToolClick(tool) },
                            modifier = Modifier.weight(1f),
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * One grid tile: a 75 dp high rounded column with a gradient fill and border, a 44 dp icon area
 * with a radial glow, and a single centred title line. Null fields on MusicTools fall back instead
 * of failing: a missing icon draws R.drawable.logo and a missing title draws an empty Text.
 */
@Composable
private fun StudioToolItem(
    tools: MusicTools,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used for both clip and border, so the border follows the clipped 14 dp corners.
    val shape = RoundedCornerShape(14.dp)

    // Horizontal padding is only 2 dp, so the title gets nearly the full tile width before its
    // ellipsis starts.
    Column(
        modifier = modifier
            .height(75.dp)
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF232532), Color(0xFF14151B)),
                ),
            )
            .border(
                border = BorderStroke(
                    width = 0.8.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFF43485C), Color(0xFF34394B)),
                    ),
                ),
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Icon area with glow
        Box(
            modifier = Modifier.size(44.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Glow effect behind icon
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                Color(0xFFFFDF80).copy(alpha = 0.25f),
                                accentBorderColor.copy(alpha = 0.1f),
                                Color.Transparent,
                            ),
                        ),
                        shape = CircleShape,
                    ),
            )
            // The 42 dp icon is slightly larger than the 40 dp glow behind it. Every icon, the
            // logo fallback included, goes through iconTintFilter, whose matrix scales red by
            // 1.05, green by 0.88 and blue by 0.46 and adds small offsets to red and green.
            Image(
                painter = painterResource(tools.icon ?: R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                colorFilter = iconTintFilter,
            )
        }

        // The column uses Arrangement.Center, so the icon area, this 3 dp gap and the title are
        // centred together as one block inside the 75 dp tile.
        Spacer(Modifier.height(3.dp))

        Text(
            text = tools.title ?: "",
            color = Color(0xFFE2E4ED),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/* ─── Top header ─────────────────────────────────────────────────────────── */

@Composable
fun StudioTopHeader(
    onDraftClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes the brand group to the start and the drafts pill to the end. Only the
    // pill is clickable, and it calls onDraftClick.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = null,
                modifier = Modifier
                    .size(26.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )
            Text(
                text = "会剪音频",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp,
            )
            // The badge is sized by its PRO text plus 6 dp horizontal and 2 dp vertical padding.
            // Its fill runs from light yellow to accentBorderColor.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFFFFDF80), accentBorderColor),
                        ),
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "PRO",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }

        // clickable sits after clip and the border but before padding, so the ripple keeps the
        // pill shape and the padded area also responds to taps.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color(0xFF181A22))
                .border(
                    border = BorderStroke(0.8.dp, Color(0xFF333644)),
                    shape = RoundedCornerShape(50),
                )
                .clickable(onClick = onDraftClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // ColorFilter.tint recolours the whole drawable to one light grey, unlike the tool
            // icons, which use the colour matrix.
            Image(
                painter = painterResource(R.drawable.medium),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                colorFilter = ColorFilter.tint(Color(0xFFD6D8E2)),
            )
            Text(
                text = "草稿箱",
                color = Color(0xFFE2E4EC),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
