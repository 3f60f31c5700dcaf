/*
 * Hosts the index screen. It installs the title bar's toolbar, makes the search box open the
 * search screen with an empty keyword, and sets the status bar to the page background color.
 */
package io.legado.app.ui.main.index

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import io.legado.app.R
import io.legado.app.base.VMBaseFragment
import io.legado.app.databinding.FragmentIndexBinding
import io.legado.app.ui.book.search.SearchActivity
import io.legado.app.utils.setStatusBarColorAuto
import io.legado.app.utils.viewbindingdelegate.viewBinding

class IndexFragment : VMBaseFragment<IndexViewModel>(R.layout.fragment_index) {

    /**
     * Scoped to this fragment by the viewModels delegate.
     */
    override val viewModel by viewModels<IndexViewModel>()
    private val binding by viewBinding(FragmentIndexBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setSupportToolbar(binding.titleBar.toolbar)
        binding.titleBar.findViewById<View>(R.id.vg_search).setOnClickListener {
            SearchActivity.start(requireContext(), "")
        }
        activity?.setStatusBarColorAuto(resources.getColor(R.color.page_bg), false, false)
    }
}
