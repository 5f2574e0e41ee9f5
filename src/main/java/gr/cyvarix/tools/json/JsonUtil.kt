/*
 * Reads a JSON file from the app's assets and turns it into the requested type with Gson, either
 * directly or on an Rx scheduler. loadAssetAsync runs loadAsset inside map after observeOn, so the
 * read happens on the given scheduler, which is a new thread by default.
 */
package gr.cyvarix.tools.json

import android.content.Context

import com.google.gson.GsonBuilder

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset

import timber.log.Timber

object JsonUtil {

    @JvmStatic
    fun <T> loadAsset(name: String, type: Type, context: Context): T? {
        // The whole asset goes into one buffer sized by available() and is decoded as UTF-8. An
        // IOException is logged and gives null, and the method then returns null.
        val assetString = try {
            val inputStream = context.assets.open(name)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer,Charset.forName("UTF-8"))
        } catch (e: IOException) {
            Timber.w(e)
            null
        }

        assetString?.let{
            val gson = GsonBuilder().create()
            return gson.fromJson(assetString, type)
        }
        return null
    }

    @JvmStatic
    fun <T> loadAssetAsync(name: String, type: Type, context: Context, scheduler: Scheduler = Schedulers.newThread()): Observable<T> {
       // The empty callable emits Unit once, only to start the chain.
       return Observable.fromCallable { }
                .observeOn(scheduler)
                .map { loadAsset<T>(name,type, context)!! }
    }
}
