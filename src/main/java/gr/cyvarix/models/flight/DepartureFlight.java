/*
 * Leg subtype that declares no fields or methods of its own.
 */
package gr.cyvarix.models.flight;

import java.io.Serializable;

public class DepartureFlight extends Leg implements Serializable  {


}
