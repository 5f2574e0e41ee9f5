/*
 * Holds one basket identifier, which stays null after the no-argument constructor until
 * setBasketID is called.
 */
package gr.cyvarix.models.flight;

public class FlightBasket {

    private String basketID;

    public FlightBasket(){

    }

    public FlightBasket(String basketID){
        this.basketID = basketID;
    }

    public String getBasketID() {
        return basketID;
    }

    public void setBasketID(String basketID) {
        this.basketID = basketID;
    }
}
