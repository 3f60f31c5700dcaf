/*
 * A subclass of the AppCompat SearchView with the one- and two-argument constructors, so XML
 * layouts can use it.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SearchView(context, attrs)
