/*
 * Supplies FerryDataManager instances to Dagger through one shared factory, though each get call
 * builds a new manager.
 */
package gr.cyvarix.io;

import dagger.internal.Factory;

public final class FerryDataManager_Factory implements Factory<FerryDataManager> {
  private static final FerryDataManager_Factory INSTANCE = new FerryDataManager_Factory();

  @Override
  public FerryDataManager get() {
    return new FerryDataManager();
  }

  public static FerryDataManager_Factory create() {
    return INSTANCE;
  }
}
