package topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.appColors

/**
 * Top app bar colours from the app palette: the primary background with primary content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rfTopAppBarColors(): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.appColors.background.primary,
    navigationIconContentColor = MaterialTheme.appColors.content.primary,
    titleContentColor = MaterialTheme.appColors.content.primary,
    actionIconContentColor = MaterialTheme.appColors.content.primary,
)
