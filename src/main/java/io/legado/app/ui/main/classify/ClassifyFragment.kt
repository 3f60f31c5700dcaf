/*
 * Shows a two-page category browser where a tab strip titled male and female is linked to the
 * pager binding.vp, and each page holds a two-column grid of category cards. VpAdapter builds each
 * page in code as a LinearLayout wrapping a RecyclerView with id rv. Its ViewHolder styles that
 * grid and gives it an empty GridAdapter, and onBindViewHolder fills the grid from the view
 * model's list for that position. GridAdapter binds each (name, image) pair to a card, and a tap
 * opens ClassifyListActivity with the page's sex code and the card's name.
 */
package io.legado.app.ui.main.classify

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import io.legado.app.R
import io.legado.app.base.VMBaseFragment
import io.legado.app.databinding.FragmentClassifyBinding
import io.legado.app.databinding.ItemClassifyBinding
import io.legado.app.help.glide.ImageLoader
import io.legado.app.help.glide.OkHttpModelLoader
import io.legado.app.lib.theme.Selector
import io.legado.app.model.BookCover
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.ui.classify.ClassifyListActivity
import io.legado.app.ui.widget.MTabLayout
import io.legado.app.utils.setStatusBarColorAuto
import io.legado.app.utils.viewbindingdelegate.viewBinding

class ClassifyFragment() : VMBaseFragment<ClassifyViewModel>(R.layout.fragment_classify) {

    /**
     * Scoped to this fragment, so both category lists are loaded once, when the view model is
     * first created.
     */
    override val viewModel by viewModels<ClassifyViewModel>()

    private val binding by viewBinding(FragmentClassifyBinding::bind)
    /**
     * Both views are looked up in onFragmentCreated and stay null until then.
     */
    private var tab: MTabLayout? = null
    private var ivSearch: ImageView? = null
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setSupportToolbar(binding.titleBar.toolbar)
        activity?.setStatusBarColorAuto(resources.getColor(R.color.page_bg), false, false)
        tab = binding.titleBar.findViewById(R.id.tab)
        ivSearch = binding.titleBar.findViewById(R.id.iv_search)
        // The `!!` throws if the title bar layout has no iv_search view.
        ivSearch!!.background.setTint(resources.getColor(R.color.primary_text_new))
        initTab()
        binding.vp.adapter = VpAdapter()
        // The tab titles and the pager adapter are both set up before this call links the tab
        // strip to the pager.
        tab?.attachToVp2(binding.vp)
        ivSearch!!.setOnClickListener {
            SearchActivity.start(requireContext(), "")
        }
    }

    private fun initTab() {
        // Title order must match VpAdapter's positions: index 0 is male, index 1 is female.
        val titles: MutableList<String> = ArrayList()
        titles.add(resources.getString(R.string.male))
        titles.add(resources.getString(R.string.female))
        tab?.setList(titles)
        // The click callback is empty, so a tab tap does nothing here beyond what attachToVp2 sets
        // up.
        tab?.callback = (object : MTabLayout.Callback {
            override fun onItemClick(position: Int) {
            }
        })
    }

    inner class VpAdapter : RecyclerView.Adapter<VpAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The grid gets id rv so that ViewHolder's init and onBindViewHolder can find it
            // inside this wrapper.
            val linearLayout = LinearLayout(context!!)
            linearLayout.orientation = RecyclerView.VERTICAL
            linearLayout.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            val recyclerView = RecyclerView(context!!).apply {
                this.id = R.id.rv
                this.layoutParams =
                    LinearLayout.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
            }
            linearLayout.addView(recyclerView)
            return ViewHolder(linearLayout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val adapter: GridAdapter =
                holder.itemView.findViewById<RecyclerView>(R.id.rv).adapter as GridAdapter
            // Position 0 maps to sex 1 with maleData, and position 1 maps to sex 2 with femalData;
            // setList copies the list into the grid adapter's own list.
            adapter.sex = if (position == 0) 1 else 2
            adapter.setList(if (position == 0) viewModel.maleData else viewModel.femalData)


        }

        /**
         * Fixed at two pages, one for each tab title.
         */
        override fun getItemCount(): Int {
            return 2
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Runs once per page holder, so the grid's styling, layout manager and adapter are not
             * rebuilt on rebind.
             */
            init {
                val gridLayoutManager = GridLayoutManager(context, 2)
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv)
                val dividerItemDecoration =
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The drawable has no fill colour, so the divider acts as blank spacing:
                // DividerItemDecoration in VERTICAL mode uses the drawable's height, dp_16, as the
                // gap between rows.
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setSize(
                    10,
                    resources.getDimensionPixelSize(R.dimen.dp_16)
                )
                dividerItemDecoration.setDrawable(gradientDrawable)
                recyclerView.addItemDecoration(dividerItemDecoration)
                val padding = resources.getDimensionPixelSize(R.dimen.dp_20)
                recyclerView.setPadding(padding, padding, padding, padding)
                recyclerView.background = Selector.shapeBuild()
                    .setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
                    .setDefaultBgColor(resources.getColor(R.color.page_bg_white))
                    .setPressedBgColor(resources.getColor(R.color.page_bg_white))
                    .create()
                recyclerView.overScrollMode = ViewGroup.OVER_SCROLL_NEVER
                recyclerView.layoutManager = gridLayoutManager
                // The adapter starts empty and is filled in onBindViewHolder.
                recyclerView.adapter = GridAdapter(context!!, arrayListOf())
            }
        }


    }

    class GridAdapter : RecyclerView.Adapter<GridAdapter.ViewHolder> {
        var dataList: ArrayList<Pair<String, Int>>
        var context: Context
        /**
         * Set by VpAdapter to 1 or 2 and sent as the "sex" extra when a card is tapped.
         */
        var sex = 1

        constructor(context: Context, dataList: ArrayList<Pair<String, Int>>) {
            this.context = context
            this.dataList = dataList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemClassifyBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // first is the category name shown on the card; second is the Int handed to
            // ImageLoader.load.
            val item = dataList[position]
            holder.binding.tvName.text = item.first
            // kind is refreshed on every bind because the click listener is set once per holder
            // and reads it at tap time.
            holder.kind = item.first
            // Uses the default cover as the placeholder while loading and as the image on error.
            ImageLoader.load(context, item.second)
                .apply(RequestOptions().set(OkHttpModelLoader.loadOnlyWifiOption, false))
                .placeholder(BookCover.defaultDrawable)
                .error(BookCover.defaultDrawable)
                .centerCrop()
                .into(holder.binding.ivCover)
            // 对齐
            val layoutParams = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val margin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            // In a two-column grid, even positions sit in the left column and odd positions in the
            // right. For example, position 3 gets leftMargin dp_10 and rightMargin 0, which leaves
            // a single dp_10 gap between the columns. Both margins are set on every bind because
            // recycled holders may carry the other column's values.
            if (position % 2 != 0) {
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = 0
            } else {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = margin
            }
            holder.binding.root.layoutParams = layoutParams
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Clears and refills the existing list, then refreshes the whole grid.
         */
        fun setList(list: ArrayList<Pair<String, Int>>) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }

        inner class ViewHolder(val binding: ItemClassifyBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var kind = ""

            init {
                binding.root.background = Selector.shapeBuild().setCornerRadius(
                    context.resources.getDimensionPixelSize(R.dimen.dp_26))
                    .setDefaultBgColor(
                    context.resources.getColor(R.color.page_bg))
                    .setPressedBgColor(
                        context.resources.getColor(R.color.page_bg)
                    )
                    .create()
                // sex is read from the enclosing adapter at click time, so the tap uses the value
                // set at the latest bind.
                binding.root.setOnClickListener {
                    with(context) {
                        startActivity(Intent(this, ClassifyListActivity::class.java).apply {
                            putExtra("sex", sex)
                            putExtra("kind", kind)
                        })
                    }
                }
            }
        }
    }
}
