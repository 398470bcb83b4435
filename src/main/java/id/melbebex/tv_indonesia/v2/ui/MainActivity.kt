/*
 * Shows the channel grid and module shortcuts. onCreate inflates and binds the layout, wires
 * search, the two buttons and pull-to-refresh, creates one banner, and then calls fetchConfig.
 * fetchConfig shows the refresh spinner and launches MainConfigLoader in lifecycleScope. The
 * activity's categories and config are the shared state that updateChannelList and
 * updateModuleChips read to rebuild the list and the chips. Pause and resume are passed on to
 * IronSource, and onDestroy releases the banner.
 */
package id.melbebex.tv_indonesia.v2.ui

import app.ads2.AdsManager

import databinding.MainBinding

import app.tvlist.CategoryHeader
import app.tvlist.CategorySpanLookup
import app.tvlist.ChannelAdapter
import app.tvlist.ChannelItem
import app.tvlist.ClickHandler
import app.tvlist.MainActivityClickHandler
import app.tvlist.loadMainConfig
import app.tvlist.PlayerActionLambda
import tvlist.SearchWatcher

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

import id.melbebex.tv_indonesia.v2.R
import id.melbebex.tv_indonesia.v2.model.TvCategoryV2
import id.melbebex.tv_indonesia.v2.model.V2Config

import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding
    lateinit var adapter: ChannelAdapter

    /**
     * Starts empty, so updateChannelList produces no rows until categories is assigned.
     */
    var categories: List<TvCategoryV2> = emptyList()
    var config: V2Config = V2Config()
    /**
     * onCreate creates and stores a banner only while this is null, and onDestroy destroys
     * whatever is stored here.
     */
    var ironSourceBanner: IronSourceBannerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Fails on the first view of the layout that could not be found
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The lookups run in this order and the first null stops onCreate, so the exception names
        // only the first absent view.
        val button: MaterialButton = view.findViewById(R.id.button) ?: missingView(R.id.button)
        val button1: MaterialButton = view.findViewById(R.id.button1) ?: missingView(R.id.button1)
        val etSearch: TextInputEditText = view.findViewById(R.id.etSearch) ?: missingView(R.id.etSearch)
        val ironSourceBannerContainer: FrameLayout = view.findViewById(R.id.ironSourceBannerContainer) ?: missingView(R.id.ironSourceBannerContainer)
        val chipGroup: ChipGroup = view.findViewById(R.id.chipGroup) ?: missingView(R.id.chipGroup)
        val chipScroll: HorizontalScrollView = view.findViewById(R.id.chipScroll) ?: missingView(R.id.chipScroll)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView) ?: missingView(R.id.recyclerView)
        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipeRefresh) ?: missingView(R.id.swipeRefresh)
        // The toolbar must exist in the layout, but it is not passed into the binding. Only its
        // presence is checked.
        if (view.findViewById<MaterialToolbar>(R.id.toolbar) == null) {
            missingView(R.id.toolbar)
        }
        // The cast requires the layout root to be a LinearLayout. Any other root type throws
        // ClassCastException here.
        val root = view as LinearLayout
        binding =
            MainBinding(
                root,
                button,
                button1,
                etSearch,
                ironSourceBannerContainer,
                chipGroup,
                chipScroll,
                recyclerView,
                swipeRefresh,
            )
        setContentView(root)
        adapter = ChannelAdapter(PlayerActionLambda(0, this)::invoke)
        val layoutManager = GridLayoutManager(this, 3)
        // The grid has three columns; CategorySpanLookup gives a header all three and a channel
        // one, with access to this activity.
        layoutManager.spanSizeLookup = CategorySpanLookup(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.etSearch.addTextChangedListener(SearchWatcher(this))
        binding.button1.setOnClickListener(MainActivityClickHandler(this, 0))
        binding.button.setOnClickListener(MainActivityClickHandler(this, 1))
        // A pull-to-refresh reruns the same load that onCreate starts.
        binding.swipeRefresh.setOnRefreshListener { fetchConfig() }

        AdsManager.init(this, "YOUR_IRONSOURCE_APP_KEY", 60L)
        if (ironSourceBanner == null) {
            val container = binding.ironSourceBannerContainer
            val banner = IronSource.createBanner(this, ISBannerSize.BANNER)
            val params =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
            // Clearing the container first makes the new banner its only child. bringToFront then
            // raises the container above its siblings in the parent's drawing order.
            container.removeAllViews()
            container.addView(banner, 0, params)
            container.bringToFront()
            IronSource.loadBanner(banner)
            ironSourceBanner = banner
        }
        fetchConfig()
    }

    fun fetchConfig() {
        // The spinner is turned on before launching, so it also shows for the startup load and not
        // only after a pull gesture.
        binding.swipeRefresh.setRefreshing(true)
        // The block runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadMainConfig(this@MainActivity) }
    }

    /**
     * Flattens categories into a header followed by its matching channel rows. An empty query
     * keeps every channel; any other query matches as a case-insensitive substring of tvName.
     * Example: with query "news", a category holding "Metro News" and "Sport" gives one header and
     * one "Metro News" row. A category with no match adds no header at all.
     */
    fun updateChannelList(query: String) {
        val items = mutableListOf<Any>()
        categories.forEach { category ->
            val filteredChannels =
                if (query.isEmpty()) {
                    category.channels
                } else {
                    category.channels.filter { it.tvName.contains(query, ignoreCase = true) }
                }
            if (filteredChannels.isNotEmpty()) {
                items.add(CategoryHeader(category.title))
                filteredChannels.forEach { items.add(ChannelItem(it)) }
            }
        }
        // The new rows are built in a separate list first and then swapped into the adapter in one
        // step. notifyDataSetChanged redraws the whole list.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun updateModuleChips() {
        // A module counts only when it is enabled and its webUrl has at least one non-whitespace
        // character.
        val enabledModules =
            config.remoteModules.filter { module ->
                module.enabled &&
                    module.webUrl.isNotBlank()
            }
        if (enabledModules.isEmpty()) {
            // When no module counts, the row is hidden but the old chips stay in the group. They
            // are cleared only by a later call that has modules to show.
            binding.chipScroll.visibility = View.GONE
        } else {
            // Removing the old chips first prevents duplicates when this runs again after a
            // refresh.
            binding.chipGroup.removeAllViews()
            enabledModules.forEach { module ->
                val chip = Chip(this)
                chip.text = module.title
                chip.setOnClickListener(ClickHandler(this, module, 1))
                binding.chipGroup.addView(chip)
            }
            binding.chipScroll.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still valid.
        ironSourceBanner?.let { IronSource.destroyBanner(it) }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }
}
