package gr.cyvarix.io.realm

import io.realm.Realm

open class RealmTraits {

    /**
     * Must not run while this Realm is already in a transaction.
     */
    inline fun <T> Realm.transWithResp(crossinline transaction: () -> T): T {
        beginTransaction()
        val result = transaction.invoke()
        commitTransaction()

        return result
    }


    inline fun Realm.trans(crossinline transaction: () -> Unit) {
        beginTransaction()
        transaction.invoke()
        commitTransaction()
    }

}
