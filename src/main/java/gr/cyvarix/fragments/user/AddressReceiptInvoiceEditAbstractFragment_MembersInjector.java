/*
 * Dagger members injector that sets the fragment's userApiManager field. Each injectMembers call
 * asks the provider for an instance and assigns it directly, which is why the field is
 * package-private rather than private.
 */
package gr.cyvarix.fragments.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserProfileApiManager;

import javax.inject.Provider;

public final class AddressReceiptInvoiceEditAbstractFragment_MembersInjector implements MembersInjector<AddressReceiptInvoiceEditAbstractFragment> {
  private final Provider<UserProfileApiManager> userApiManagerProvider;

  public AddressReceiptInvoiceEditAbstractFragment_MembersInjector(Provider<UserProfileApiManager> userApiManagerProvider) {  
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<AddressReceiptInvoiceEditAbstractFragment> create(Provider<UserProfileApiManager> userApiManagerProvider) {  
      return new AddressReceiptInvoiceEditAbstractFragment_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(AddressReceiptInvoiceEditAbstractFragment instance) {  
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  /**
   * Plain field assignment; it is also callable on its own to inject a given manager.
   */
  public static void injectUserApiManager(AddressReceiptInvoiceEditAbstractFragment instance, UserProfileApiManager userApiManager) {  
    instance.userApiManager = userApiManager;
  }
}
