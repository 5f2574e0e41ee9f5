/*
 * Wraps one nullable Realm object as a single `item` field.
 */
package gr.cyvarix.models

import io.realm.RealmModel

data class RealmResponse<T: RealmModel>(val item: T?)
