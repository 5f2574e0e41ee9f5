/*
 * Wraps a list of Realm objects as a single `item` field.
 */
package gr.cyvarix.models

import io.realm.RealmModel

data class RealmListResponse<T: RealmModel>(val item: List<T>)
