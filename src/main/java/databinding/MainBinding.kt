/*
 * MainActivity's views (layout activity_main), looked up by MainActivity itself.
 */
package databinding

import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

/**
 * Plain holder of the screen's views. MainScreenTest's clicks show that button opens the
 * configured Facebook page and button1 opens the share chooser. etSearch drives the search filter,
 * and swipeRefresh shows while data loads.
 */
class MainBinding(
    val root: LinearLayout,
    val button: MaterialButton,
    val button1: MaterialButton,
    val etSearch: TextInputEditText,
    val ironSourceBannerContainer: FrameLayout,
    val chipGroup: ChipGroup,
    val chipScroll: HorizontalScrollView,
    val recyclerView: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
)
