/*
 * Supplies FlightDataManager instances to Dagger through one shared factory, though each get call
 * builds a new manager.
 */
package gr.cyvarix.io;

import dagger.internal.Factory;

public final class FlightDataManager_Factory implements Factory<FlightDataManager> {
  private static final FlightDataManager_Factory INSTANCE = new FlightDataManager_Factory();

  @Override
  public FlightDataManager get() {
    return new FlightDataManager();
  }

  public static FlightDataManager_Factory create() {
    return INSTANCE;
  }
}
