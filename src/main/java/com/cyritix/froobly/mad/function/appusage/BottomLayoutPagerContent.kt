/*
 * Renders the content of one pager page as a scrolling list of app usage entries. Page 0 shows the
 * view model's usageList and passes true as the third AppUsageItem argument; every other page
 * index shows sortedUsage and passes false. When the chosen list is empty, a centred placeholder
 * image is drawn instead of the list.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.R

@Composable
internal fun PagerScope.BottomLayoutPagerContent(page: Int, viewmodel: AppUsageViewmodel) {
        // Only 0 is matched explicitly, so any other index, such as 1, takes the else branch.
        when (page) {
            0 -> {
                // remember keeps the holder obtained on first composition, and its value is read
                // again on each composition below.
                val horusSpentList = remember {
                    viewmodel.usageList
                }
                if (horusSpentList.value.isNotEmpty()) {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // The first argument marks the last row: with three items only index 2
                        // gives true, since size - 1 is 2.
                        itemsIndexed(horusSpentList.value) { index, item ->
                            AppUsageItem(index == viewmodel.usageList.value.size - 1, item, true, viewmodel)
                        }
                    }
                } else {
                    // Shown when the list has no entries; the image sits 20 dp left of centre.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.data_not_avilable),
                            contentDescription = "",
                            Modifier.offset((-20).dp)
                        )
                    }
                }
            }

            else ->{
                // Same pattern as page 0, but over sortedUsage.
                val timesSpentList = remember {
                    viewmodel.sortedUsage
                }
                if (timesSpentList.value.isNotEmpty()) {
                    LazyColumn(Modifier.fillMaxSize()) {
                        itemsIndexed(timesSpentList.value) { index, item ->
                            AppUsageItem(index == viewmodel.sortedUsage.value.size - 1, item, false, viewmodel)
                        }
                    }
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.data_not_avilable),
                            contentDescription = "",
                            Modifier.offset((-20).dp)
                        )
                    }
                }
            }
        }
    }
