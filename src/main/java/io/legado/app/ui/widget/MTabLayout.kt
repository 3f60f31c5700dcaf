/*
 * Keeps a list of tab titles in a horizontal RecyclerView and tracks one selected position in its
 * inner Adapter, which styles each bound TextView as selected or unselected. Selection changes
 * from two directions: a tap on a tab updates the position, moves an attached ViewPager2 and
 * notifies callback, while a page change in that ViewPager2 calls the adapter's choosePos. Each
 * change rebinds every tab, and binding animates only tabs whose text size must change, using a
 * scale derived from the two text sizes. Style setters change fields that later binds read.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import io.legado.app.R

/**
 * Horizontal RecyclerView of text tabs that can follow a ViewPager2; the selected tab is drawn in
 * selectTextSize, selectTextColor and bold, and a scale animation grows it there.
 */
class MTabLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
        , defStyleAttr: Int = 0,
        callback: Callback? = null) : RecyclerView(context, attrs, defStyleAttr) {

    private val tabList = mutableListOf<String>()
    var callback: Callback? = null
    private var vp: ViewPager2? = null
    /**
     * Ratio of selected to normal text size, set by calcScale; both scale animations start from
     * it.
     */
    private var scaleValue = 1.2F
    private var selectTextSize: Float = 0F
    private var selectTextColor: Int = 0
    private var textSize: Float=0F
    private var textColor: Int = 0
    private var textBg: Drawable? = null
    private var textPaddingLeft = 0
    private var textPaddingRight = 0
    private var textPaddingTop = 0
    private var textPaddingBottom = 0
    private val adapterValue = Adapter()

    init {
        this.callback = callback
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MTabLayout)
        // The defaults are raw pixel values, 40 and 32, used when the attribute is absent.
        selectTextSize= ta.getDimensionPixelSize(R.styleable.MTabLayout_selectTextSize, 40).toFloat()
        selectTextColor= ta.getColor(R.styleable.MTabLayout_selectTextColor, Color.BLACK)
        textSize = ta.getDimensionPixelSize(R.styleable.MTabLayout_textSize, 32).toFloat()
        textColor = ta.getColor(R.styleable.MTabLayout_textColor, Color.DKGRAY)
        textBg = ta.getDrawable(R.styleable.MTabLayout_textBg)
        // -1 marks a missing textPadding; any value of 0 or more overrides all four per-side
        // paddings.
        var padding = ta.getDimensionPixelSize(R.styleable.MTabLayout_textPadding, -1)
        if (padding >= 0) {
            this.textPaddingLeft = padding
            this.textPaddingRight = padding
            this.textPaddingTop = padding
            this.textPaddingBottom = padding
        } else {
            this.textPaddingLeft = ta.getDimensionPixelSize(R.styleable.MTabLayout_textPaddingLeft, 0)
            this.textPaddingRight = ta.getDimensionPixelSize(R.styleable.MTabLayout_textPaddingRight, 0)
            this.textPaddingTop = ta.getDimensionPixelSize(R.styleable.MTabLayout_textPaddingTop, 0)
            this.textPaddingBottom = ta.getDimensionPixelSize(R.styleable.MTabLayout_textPaddingBottom, 0)
        }
        ta.recycle()
        // Must run after the sizes are read, because the scale is computed from them.
        calcScale()
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = adapterValue
    }

    /**
     * The selected position is not reset; if it lies beyond the new list, no tab is drawn as
     * selected.
     */
    fun setList(list: List<String>) {
        tabList.clear()
        tabList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs as the text size jumps to the larger value, so it starts at 1/scaleValue of the new
     * size and grows to full; with scale 1.25, 40 px text starts drawn as 32 px, pivoting on the
     * view's center. fillAfter keeps the end state after the 100 ms run.
     */
    private fun obtainEnlargeAnim(): Animation {
        val s = ScaleAnimation(1 / scaleValue, 1f, 1 / scaleValue, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        s.fillAfter = true
        s.isFillEnabled = true
        val set = AnimationSet(true)
        set.setDuration(100)
        set.isFillEnabled = true
        set.fillAfter = true
        set.addAnimation(s)
        return set
    }

    /**
     * Counterpart for a tab that just shrank: it starts at scaleValue times the new size and
     * settles at 1, so 32 px text first appears as 40 px.
     */
    private fun obtainNarrowAnim(): Animation {
        val s = ScaleAnimation(1 * scaleValue, 1f, 1 * scaleValue, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        s.fillAfter = true
        s.isFillEnabled = true
        val set = AnimationSet(true)
        set.setDuration(100)
        set.isFillEnabled = true
        set.fillAfter = true
        set.addAnimation(s)
        return set
    }

    fun attachToVp2(vp2: ViewPager2) {
        this.vp = vp2
        // Each swipe-driven page change selects the matching tab; a tap also reaches here through
        // setCurrentItem, and that is how a tapped tab gets scrolled into view.
        vp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@MTabLayout.adapterValue.choosePos(position)
            }
        })
    }

    private fun selectTabByClick(pos: Int) {
        // Without an attached ViewPager2 only callback is notified.
        vp?.setCurrentItem(pos, true)
        callback?.onItemClick(pos)
    }

    private fun calcScale() {
        // With the default sizes of 40 px and 32 px, the scale is 40 / 32 = 1.25. If the ratio is
        // 1 or less it falls back to 1.2, so the enlarge animation always grows.
        this@MTabLayout.scaleValue = this.selectTextSize / this.textSize
        if (this@MTabLayout.scaleValue <= 1) {
            this@MTabLayout.scaleValue = 1.2F
        }
    }


    fun choosePos(pos: Int) {
        // Out-of-range positions are ignored here; the ViewPager2 path calls the adapter's
        // choosePos directly without this check.
        if (pos < tabList.size && pos >= 0) {
            this.adapterValue.choosePos(pos)
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Starts at 0, so the first tab is selected until something changes it.
         */
        var selectPos: Int = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // New views get the unselected style; onBindViewHolder then applies the selected style
            // where needed.
            val view = TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTextColor(textColor)
            view.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            if(textBg!=null) {
                view.background = textBg
            }
            return ViewHolder(view).apply {
                this.setItemViewClickEvent()
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tv = (holder.itemView as TextView)
            tv.text = this@MTabLayout.tabList[position];

            // Views may have been created before setTextPadding or setTextBg changed the fields,
            // so each bind reapplies them when they differ.
            if (tv.paddingLeft != textPaddingLeft || tv.paddingTop != textPaddingTop
                    || tv.paddingRight != textPaddingRight || tv.paddingBottom != textPaddingBottom) {
                tv.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom)
            }
            // Compared by reference; every tab view is given the same Drawable instance.
            if (tv.background != textBg) {
                tv.background = textBg
            }


            if (this.selectPos == position) {
                tv.setTextColor(selectTextColor)
                tv.setTypeface(null, Typeface.BOLD)
                //若没有放大，则放大
                if (tv.textSize != selectTextSize) {
                    // Comparing sizes means a tab already at selectTextSize is not animated again
                    // when it is rebound.
                    tv.startAnimation(obtainEnlargeAnim())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize)
                }
            } else {
                tv.setTextColor(textColor)
                tv.setTypeface(null, Typeface.NORMAL)
                //若选中前是放大的，则缩小
                if (tv.textSize != textSize) {
                    tv.startAnimation(obtainNarrowAnim())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            }
        }

        override fun getItemCount(): Int {
            return this@MTabLayout.tabList.size
        }

        /**
         * Rebinding every tab lets the previous tab shrink and the new one grow in one pass; the
         * list then scrolls to bring the new tab into view.
         */
        fun choosePos(pos: Int) {
            this.selectPos = pos
            notifyDataSetChanged()
            smoothScrollToPosition(this.selectPos)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun setItemViewClickEvent() {
                itemView.setOnClickListener {
                    // Taps on the current tab do nothing; layoutPosition is the position as
                    // currently laid out.
                    if (this@Adapter.selectPos == layoutPosition) {
                        return@setOnClickListener
                    }
                    this@Adapter.selectPos = layoutPosition
                    notifyDataSetChanged()
                    this@MTabLayout.selectTabByClick(selectPos)
                }
            }
        }
    }

    fun setTextUI(sSize: Float, sColor: Int, size: Float, color: Int) {
        this.selectTextSize = sSize
        this.selectTextColor = sColor
        this.textSize = size
        this.textColor = color
        calcScale()
        // Rebinding applies the new styles at once; tabs whose size now differs animate using the
        // new scale.
        adapterValue.notifyDataSetChanged()
    }
    /**
     * No rebind here; the new padding appears as tabs are bound again.
     */
    fun setTextPadding(left:Int,top:Int,right:Int,bottom:Int) {
        this.textPaddingLeft = left
        this.textPaddingTop = top
        this.textPaddingRight = right
        this.textPaddingBottom = bottom
    }
    /**
     * Like the padding setter, this takes effect only on later binds.
     */
    fun setTextBg(bg:Drawable?) {
        this.textBg = bg
    }
    fun getSelectTabPos(): Int {
        return this.adapterValue.selectPos
    }

    interface Callback {
        fun onItemClick(pos: Int)
    }
}
