/*
 * Flattens a booking's Addons into a list of footer row view models. map checks insurance,
 * parking, e-checkin, service package and notification in that fixed order and appends each
 * resulting row, so the list order follows those checks. Insurance can add several rows, and each
 * other addon adds at most one. Each helper returns null when a field it needs is missing, and map
 * then skips that addon without reporting it. Icons come from getIcon, which is keyed by Kotlin
 * class, so an addon whose class has no branch there also produces no row.
 */
package gr.cyvarix.io.mappers

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.NonNull

import com.brivelix.models.user.gson.bookings.addons.Addons
import com.brivelix.models.user.gson.bookings.addons.subitems.InsuranceOptions
import com.brivelix.models.user.gson.bookings.addons.types.EcheckinAddon
import com.brivelix.models.user.gson.bookings.addons.types.InsuranceAddon
import com.brivelix.models.user.gson.bookings.addons.types.ParkingAddon
import com.brivelix.models.user.gson.bookings.addons.types.ServicePackageAddon

import gr.cyvarix.activities.R
import gr.cyvarix.views.models.AddonDetailsViewModel
import gr.cyvarix.views.models.AddonListingDetailsViewModel
import gr.cyvarix.views.models.BookingFooterItemViewModel
import gr.cyvarix.views.models.KeyValue

import kotlin.reflect.KClass

object AddonsMapper {

    @JvmStatic
    @NonNull
    fun map(addons: Addons?, context: Context) : List<BookingFooterItemViewModel> {
        // A null input gives a new empty list rather than null, which keeps the @NonNull contract.
        if (addons == null) { return ArrayList() }

        val items = ArrayList<BookingFooterItemViewModel>()

        // mapInsurances returns null when there are no selected options, and then nothing is
        // added.
        addons.insurance?.let {
            val models = mapInsurances(it)
            models?.let { list -> items.addAll(list) }}

        addons.parking?.let {
            // Only the first parking entry is used, so a list of three parkings still yields one
            // row.
            mapParking(it)?.let { model -> items.add(model) }}

        addons.echeckin?.let {
            mapEcheckin(it)?.let { model -> items.add(model) }}

        addons.servicePackage?.let {
            mapServicePackage(it)?.let { model -> items.add(model) }}

        // notification is a plain String, and any non-null value produces the flight-alert row.
        addons.notification?.let {
            mapFlightAlert(it, context)?.let { model -> items.add(model) }}

        return items
    }

    @JvmStatic
    private fun mapInsurances(insurance: InsuranceAddon?) : ArrayList<BookingFooterItemViewModel>? {
        // Null and empty options both return null. If options exist but none of them maps, the
        // result is an empty list instead.
        if (insurance?.selectedOptions == null || insurance.selectedOptions!!.isEmpty()) { return null }

        val items = ArrayList<BookingFooterItemViewModel>()
        for (i in insurance.selectedOptions!!) {
            i?.let { mapInsurance(it)?.let { item -> items.add(item) } }
        }

        return items
    }

    @JvmStatic
    private fun mapInsurance(insurance: InsuranceOptions?) : BookingFooterItemViewModel? {
        if (insurance == null) { return null }

        // Title, price and description are all required. Missing any one of them drops only that
        // option.
        val title = insurance.title ?: return null
        val price = insurance.price ?: return null
        val description = insurance.description ?: return null
        // The icon is looked up by InsuranceAddon's class because getIcon has no branch for
        // InsuranceOptions.
        val icon = getIcon(InsuranceAddon::class) ?: return null

        return BookingFooterItemViewModel(
            icon,
            title,
            price,
            details = AddonDetailsViewModel(title, price, description),
            type = BookingFooterItemViewModel.ADDON)
    }

    @JvmStatic
    private fun mapParking(parking: List<ParkingAddon?>) : BookingFooterItemViewModel? {
        if (parking.isEmpty()) { return null }

        // A null first element returns null here even when later entries are valid.
        val title = parking[0]?.title ?: return null
        val price = parking[0]?.price ?: return null
        // The `!!` cannot throw here, because reading the title already showed that parking[0] is
        // non-null.
        val icon = getIcon(parking[0]!!::class) ?: return null

        return BookingFooterItemViewModel(icon, title, price, type = BookingFooterItemViewModel.ADDON)
    }

    @JvmStatic
    private fun mapEcheckin(checkin: List<EcheckinAddon?>) : BookingFooterItemViewModel? {
        if (checkin.isEmpty()) { return null }

        val title = checkin[0]?.title ?: return null
        val price = checkin[0]?.price ?: return null
        val icon = getIcon(checkin[0]!!::class) ?: return null

        return BookingFooterItemViewModel(icon, title, price, type = BookingFooterItemViewModel.ADDON)
    }

    @JvmStatic
    private fun mapServicePackage(serv: ServicePackageAddon?) : BookingFooterItemViewModel? {
        if (serv == null) { return null }

        val title = serv.title ?: return null
        val price = serv.price ?: return null
        val icon = getIcon(serv::class) ?: return null
        // Each item's type becomes a key with a null value, and items with a null type are
        // skipped.
        val items = ArrayList<KeyValue<String, String>>()

        if (serv.items != null) {
            for (item in serv.items!!) {
                item?.type?.let { items.add(KeyValue(it, null)) } } }

        // type 2 rows carry listing details; the other rows use type 1.
        return BookingFooterItemViewModel(
            icon,
            title,
            price,
            listingDetails = AddonListingDetailsViewModel(title, price, items),
            type = BookingFooterItemViewModel.ADDON_LISTING)
    }

    @JvmStatic
    private fun mapFlightAlert(alert: String?, context: Context) : BookingFooterItemViewModel? {
        if (alert == null) { return null }

        // The title comes from a string resource, and the alert text itself fills the price slot
        // of the row.
        val title = context.getString(R.string.flightAlerts) ?: return null
        // alert::class is always String::class, which getIcon maps to the flight-alert drawable.
        val icon = getIcon(alert::class) ?: return null

        return BookingFooterItemViewModel(icon, title, alert, type = BookingFooterItemViewModel.ADDON)
    }

    @JvmStatic
    @DrawableRes
    private fun getIcon(clazz: KClass<*>) : Int? {
        // The when compares KClass values by exact equality, so a subclass instance, for example
        // one reached through parking[0]!!::class, falls to else and gets null.
        return when (clazz) {

            InsuranceAddon::class -> R.drawable.addon_insurance
            ParkingAddon::class -> R.drawable.addon_parking
            EcheckinAddon::class -> R.drawable.addon_echeckin
            ServicePackageAddon::class -> R.drawable.addon_service_pack
            String::class -> R.drawable.addon_flight_alerts
            else -> null
        }
    }


}
