/*
 * Dagger subcomponent for fragments, created through ConfigPersistentComponent.fragmentComponent
 * with a FragmentModule, drawing on FragmentModule, PresenterModule and CustomTabsUtilModule. It
 * carries the same PerActivity scope as ActivityComponent, but the two are separate sibling
 * subcomponents. A PerActivity-scoped object is therefore cached per component instance and is not
 * shared between a fragment's component and its activity's.
 */
package gr.cyvarix.injection.components;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Subcomponent;

import gr.cyvarix.fragments.AddEditPriceAlertFragment;
import gr.cyvarix.fragments.FavouriteFragment;
import gr.cyvarix.fragments.FlightCheckInListFragment;
import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.fragments.base.DefaultFerrySearchFragment;
import gr.cyvarix.fragments.base.DefaultPriceAlertListFragment;
import gr.cyvarix.fragments.popups.ResendConfirmationAndETicketModal;
import gr.cyvarix.fragments.user.AddressReceiptInvoiceEditAbstractFragment;
import gr.cyvarix.fragments.user.LoginFragment;
import gr.cyvarix.fragments.user.RegisterFragment;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.injection.annotations.scopes.PerActivity;
import gr.cyvarix.injection.modules.CustomTabsUtilModule;
import gr.cyvarix.injection.modules.FragmentModule;
import gr.cyvarix.injection.modules.PresenterModule;

@PerActivity
@Subcomponent(modules = {FragmentModule.class, PresenterModule.class, CustomTabsUtilModule.class})
public interface FragmentComponent {

    // This Activity and the Fragment below must each be bound by one of the listed modules, the
    // Activity under the ActivityContext qualifier.
    @ActivityContext
    Activity activityContext();

    Fragment fragment();

    void inject(AddEditPriceAlertFragment target);

    void inject(FavouriteFragment target);

    void inject(FlightCheckInListFragment target);

    void inject(DefaultFlightSearchFragment target);


//    abstract

    void inject(DefaultFragment target);

    // Overloads for base fragment types fill only the members of that type and its superclasses
    // when a subclass instance is passed in.
    void inject(DefaultFerrySearchFragment target);

    void inject(DefaultPriceAlertListFragment target);

//    popups

    void inject(ResendConfirmationAndETicketModal target);


//user

    void inject(AddressReceiptInvoiceEditAbstractFragment target);
    void inject(LoginFragment target);
    void inject(RegisterFragment target);

}
