/*
 * Hosts two pages in a ViewPager2 and keeps them in step with the bottom navigation. Swiping is
 * off, so pages change only through navigation taps, which jump without animation. Each page
 * change in turn checks the matching menu item, so the two stay in agreement from either side.
 */
package io.legado.app.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import io.legado.app.R
import io.legado.app.databinding.ActivityMainBinding
import io.legado.app.ui.main.classify.ClassifyFragment
import io.legado.app.ui.main.index.IndexFragment

/**
 * Home and classify pages, switched by the bottom navigation.
 */
class MainActivity : AppCompatActivity() {

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * The order here fixes the page order: index 0 is the home page and 1 is classify.
     */
    private val menuIds = intArrayOf(R.id.menu_index, R.id.menu_classify)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPagerMain.isUserInputEnabled = false
        binding.viewPagerMain.adapter = object : FragmentStateAdapter(this) {
            // The page count comes from menuIds, so adding a menu item also needs a page in
            // createFragment.
            override fun getItemCount() = menuIds.size

            // Every position except 0 gets a classify page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) IndexFragment() else ClassifyFragment()
        }
        binding.viewPagerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.bottomNavigationView.menu.getItem(position).isChecked = true
            }
        })
        binding.bottomNavigationView.setOnItemSelectedListener {
            // The page is the tapped item's index in menuIds; returning true lets the navigation
            // mark that item as selected.
            binding.viewPagerMain.setCurrentItem(menuIds.indexOf(it.itemId), false)
            true
        }
    }
}
