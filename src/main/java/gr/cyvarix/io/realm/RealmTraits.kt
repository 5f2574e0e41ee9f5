package gr.cyvarix.io.realm

import io.realm.Realm

open class RealmTraits {

    /**
     * Must not run while this Realm is already in a transaction. A transaction that throws is
     * cancelled before the error goes on.
     */
    inline fun <T> Realm.transWithResp(crossinline transaction: () -> T): T {
        beginTransaction()
        val result = try {
            transaction.invoke()
        } catch (e: Throwable) {
            cancelTransaction()
            throw e
        }
        commitTransaction()

        return result
    }


    inline fun Realm.trans(crossinline transaction: () -> Unit) {
        beginTransaction()
        try {
            transaction.invoke()
        } catch (e: Throwable) {
            cancelTransaction()
            throw e
        }
        commitTransaction()
    }

}
