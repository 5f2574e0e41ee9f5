/*
 * Holds the display values for one stop or leg of a trip: departure and arrival places and codes,
 * dates and times, waiting time, a styled carrier and cabin line, flags, and color and icon
 * values. Instances can only be created through Builder, whose build passes every builder field to
 * the private constructor. After that, each value can still be changed through its setter.
 */
package gr.cyvarix.views.trips;

import android.text.Spanned;

public class StopViewModel {
	private String departureCity;
	private String departurePlainText;
	private String departureCode;
	private String arrivalCity;
	private String arrivalPlainText;
	private String arrivalCode;
	private String waitingTime;
	private String departureTime;
	private String departureDate;
	private String arrivalTime;
	private String arrivalDate;
	/**
	 * Spanned keeps any text styling; build copies only the reference, so objects built from one
	 * builder share the same Spanned.
	 */
	private Spanned stopAirlineAndCabinClass;
	/**
	 * A flag left unset in the builder stays false, an unset int stays 0 and an unset string stays
	 * null.
	 */
	private boolean nextDayArrival;
	private boolean stopOverSegment;
	/**
	 * The color and icon values are stored exactly as given; nothing in this class checks or
	 * converts them.
	 */
	private int departureColor;
	private int arrivalColor;
	private int departureIcon;
	private boolean differentTransport;

	/**
	 * Private, so Builder.build is the only way to create an instance. Every field must be copied
	 * here, because a field added to the class and to Builder but left out of this list keeps its
	 * default value.
	 */
	private StopViewModel(Builder builder) {
		departureCity = builder.departureCity;
		departurePlainText = builder.departurePlainText;
		departureCode = builder.departureCode;
		arrivalCity = builder.arrivalCity;
		arrivalPlainText = builder.arrivalPlainText;
		arrivalCode = builder.arrivalCode;
		waitingTime = builder.waitingTime;
		departureTime = builder.departureTime;
		departureDate = builder.departureDate;
		arrivalTime = builder.arrivalTime;
		arrivalDate = builder.arrivalDate;
		stopAirlineAndCabinClass = builder.stopAirlineAndCabinClass;
		nextDayArrival = builder.nextDayArrival;
		stopOverSegment = builder.stopOverSegment;
		departureColor = builder.departureColor;
		arrivalColor = builder.arrivalColor;
		departureIcon = builder.departureIcon;
		differentTransport = builder.differentTransport;
	}

	public int getDepartureIcon() {
		return departureIcon;
	}

	/**
	 * Setters change only this object; the builder it came from is not affected, because build
	 * copied the values.
	 */
	public void setDepartureIcon(int departureIcon) {
		this.departureIcon = departureIcon;
	}

	public int getDepartureColor() {
		return departureColor;
	}

	public void setDepartureColor(int departureColor) {
		this.departureColor = departureColor;
	}

	public int getArrivalColor() {
		return arrivalColor;
	}

	public void setArrivalColor(int arrivalColor) {
		this.arrivalColor = arrivalColor;
	}

	public boolean isStopOverSegment() {
		return stopOverSegment;
	}

	public void setStopOverSegment(boolean stopOverSegment) {
		this.stopOverSegment = stopOverSegment;
	}

	public boolean isNextDayArrival() {
		return nextDayArrival;
	}

	public void setNextDayArrival(boolean nextDayArrival) {
		this.nextDayArrival = nextDayArrival;
	}

	public Spanned getStopAirlineAndCabinClass() {
		return stopAirlineAndCabinClass;
	}

	public void setStopAirlineAndCabinClass(Spanned stopAirlineAndCabinClass) {
		this.stopAirlineAndCabinClass = stopAirlineAndCabinClass;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(String waitingTime) {
		this.waitingTime = waitingTime;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public String getDeparturePlainText() {
		return departurePlainText;
	}

	public void setDeparturePlainText(String departurePlainText) {
		this.departurePlainText = departurePlainText;
	}

	public String getDepartureCode() {
		return departureCode;
	}

	public void setDepartureCode(String departureCode) {
		this.departureCode = departureCode;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public String getArrivalPlainText() {
		return arrivalPlainText;
	}

	public void setArrivalPlainText(String arrivalPlainText) {
		this.arrivalPlainText = arrivalPlainText;
	}

	public String getArrivalCode() {
		return arrivalCode;
	}

	public void setArrivalCode(String arrivalCode) {
		this.arrivalCode = arrivalCode;
	}

	public boolean isDifferentTransport() {
		return differentTransport;
	}

	public void setDifferentTransport(boolean differentTransport) {
		this.differentTransport = differentTransport;
	}

	/**
	 * Collects values through chained calls, for example new
	 * Builder().departureCity(a).arrivalCity(b).build(). Each call overwrites the earlier value
	 * for that field and returns the same builder.
	 */
	public static class Builder<T extends Builder<T>> {
		private String departureCity;
		private String departurePlainText;
		private String departureCode;
		private String arrivalCity;
		private String arrivalPlainText;
		private String arrivalCode;
		private String waitingTime;
		private String departureTime;
		private String departureDate;
		private String arrivalTime;
		private String arrivalDate;
		private Spanned stopAirlineAndCabinClass;
		private boolean nextDayArrival;
		private boolean stopOverSegment;
		private int departureColor;
		private int arrivalColor;
		private int departureIcon;
		private boolean differentTransport;

		/**
		 * A new builder starts with every field at its Java default.
		 */
		public Builder() {
		}

		public Builder departureCity(String departureCity) {
			this.departureCity = departureCity;
			return this;
		}

		public Builder departurePlainText(String departurePlainText) {
			this.departurePlainText = departurePlainText;
			return this;
		}

		public Builder departureCode(String departureCode) {
			this.departureCode = departureCode;
			return this;
		}

		public Builder arrivalCity(String arrivalCity) {
			this.arrivalCity = arrivalCity;
			return this;
		}

		public Builder arrivalPlainText(String arrivalPlainText) {
			this.arrivalPlainText = arrivalPlainText;
			return this;
		}

		public Builder arrivalCode(String arrivalCode) {
			this.arrivalCode = arrivalCode;
			return this;
		}

		public Builder waitingTime(String waitingTime) {
			this.waitingTime = waitingTime;
			return this;
		}

		public Builder departureTime(String departureTime) {
			this.departureTime = departureTime;
			return this;
		}

		public Builder departureDate(String departureDate) {
			this.departureDate = departureDate;
			return this;
		}

		public Builder arrivalTime(String arrivalTime) {
			this.arrivalTime = arrivalTime;
			return this;
		}

		public Builder arrivalDate(String arrivalDate) {
			this.arrivalDate = arrivalDate;
			return this;
		}

		public Builder stopAirlineAndCabinClass(Spanned stopAirlineAndCabinClass) {
			this.stopAirlineAndCabinClass = stopAirlineAndCabinClass;
			return this;
		}

		public Builder nextDayArrival(boolean nextDayArrival) {
			this.nextDayArrival = nextDayArrival;
			return this;
		}

		public Builder stopOverSegment(boolean stopOverSegment) {
			this.stopOverSegment = stopOverSegment;
			return this;
		}

		/**
		 * Both color setters store the value unchanged, the same as the icon setter.
		 */
		public Builder departureColor(int color) {
			this.departureColor = color;
			return this;
		}

		public Builder arrivalColor(int color) {
			this.arrivalColor = color;
			return this;
		}

		public Builder departureIcon(int icon) {
			departureIcon = icon;
			return this;
		}

		public Builder differentTransport(boolean differentTransport) {
			this.differentTransport = differentTransport;
			return this;
		}

		/**
		 * Each call creates a new object from the current values, so one builder can produce
		 * several StopViewModels. Builder changes made later do not reach objects that were
		 * already built.
		 */
		public StopViewModel build() {
			return new StopViewModel(this);
		}
	}
}
