package com.brivelix.models.notification;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.notification.exception.HotelNotificationException;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Suggests a hotel at the destination of a flight, for the stay between check-in and check-out.
 */
public class HotelNotification extends LocalNotification {

    //region Variables

    private String city;
    /**
     * Airport code of the destination, used to search hotels there.
     */
    private String cityCode;
    private Date checkinDate;
    private Date checkoutDate;

    //endregion Variables

    public HotelNotification() {
        super(NotificationType.Hotel.toString());
    }

    //region Interface Notification

    /**
     * Fills {0} = city into the text. Without a city there is nothing to suggest, so it throws.
     */
    @Override
    public Notification setup(String title, String text) throws HotelNotificationException {
        if (StringUtils.isEmpty(city)) {
            throw new HotelNotificationException();
        }
        setTitle(title);
        setText(MessageFormat.format(text, city));
        setAutoCancel(true);
        return this;
    }

    //endregion Interface Notification

    //region Getters/Setters

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Date getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(Date checkinDate) {
        this.checkinDate = checkinDate;
    }

    public Date getCheckoutDate() {
        return checkoutDate;
    }

    public void setCheckoutDate(Date checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    //endregion Getters/Setters
}
