/*
 * Contract for details views: bind with init, fill with loadItem, observe dismissals, then
 * destroy.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.NonNull;
import android.view.View;

import io.reactivex.Observable;

public interface DetailsViewHolder<T> {
    Observable<T> dismissListener();

    void init(View itemView);

    void loadItem(@NonNull T item);

    void destroy();
}
