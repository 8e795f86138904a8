/*
 * Supplies the weather index screen's pager with one page per category. Each page finds its
 * category from the position it is handed. It reads that category from the activity's shared
 * index, so that index must be loaded before pages are created.
 */
package pribrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garralia.weather.ui.WeatherIndexActivity

/** The weather index screen's pages, one per category. */
class WeatherPagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {
    /**
     * The count is fixed when the adapter is built, so later changes to the index are not
     * followed.
     */
    override fun getItemCount(): Int = count

    /**
     * The position travels in the arguments bundle, so a page the adapter recreates after a
     * restore still finds its category.
     */
    override fun createFragment(position: Int): Fragment = WeatherIndexPageFragment().apply {
        arguments = Bundle().apply { putInt(WeatherIndexPageFragment.ARG_POSITION, position) }
    }
}

/** One category's indices (WeatherIndexActivity.getIndex()): name, grade and text. */
class WeatherIndexPageFragment : Fragment() {
    companion object {
        const val ARG_POSITION = "position"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // With no index, or a position past the list, getOrNull gives null, and the page shows no
        // rows.
        val category = WeatherIndexActivity.getIndex()?.categories?.getOrNull(requireArguments().getInt(ARG_POSITION))
        // Missing fields become empty strings, so an item with only a name shows as "name: " and
        // an empty second line.
        showWeatherRows(list, category?.items.orEmpty().map { "${it.name ?: ""}: ${it.category ?: ""}\n${it.text ?: ""}" })
        return ScrollView(inflater.context).apply { addView(list) }
    }
}
