/*
 * Binds ProviderViewModel items to ProviderViewHolder rows and gathers row clicks into one stream.
 * Every holder is handed the same PublishSubject, so whatever any row pushes into it reaches
 * subscribers of clicks, which applies RXUtil's default schedulers.
 */
package gr.cyvarix.adapters.trips

import android.view.ViewGroup

import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter
import gr.cyvarix.tools.RXUtil
import gr.cyvarix.views.trips.ProviderViewHolder
import gr.cyvarix.views.trips.ProviderViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProviderAdapter(items: MutableList<ProviderViewModel>) : RecyclerViewAdapter<ProviderViewHolder, ProviderViewModel>(items) {

    private val onClick = PublishSubject.create<ProviderViewModel>()
    /**
     * Each read composes a new Observable over the same subject; since a PublishSubject does not
     * replay, a subscriber sees only clicks made after it subscribes.
     */
    val clicks: Observable<ProviderViewModel>
        get() = onClick.compose(RXUtil.applyDefaultSchedulers())

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ProviderViewHolder {
        return ProviderViewHolder(parent, onClick, false)
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        val item = getItem(position)
        holder.loadItem(item)
    }
}
