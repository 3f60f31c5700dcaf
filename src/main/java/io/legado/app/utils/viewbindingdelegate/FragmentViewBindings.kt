package io.legado.app.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's current view on first use, and again once the view is recreated.
 */
fun <VB : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> VB) =
    object : ReadOnlyProperty<Fragment, VB> {
        private var binding: VB? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
            // requireView throws outside the fragment's view lifecycle.
            val view = thisRef.requireView()
            // When the root no longer matches, the fragment's view was recreated, so the cached
            // binding is replaced.
            return binding?.takeIf { it.root === view } ?: viewBinder(view).also { binding = it }
        }
    }
