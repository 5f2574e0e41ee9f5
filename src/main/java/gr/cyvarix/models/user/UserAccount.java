/*
 * Holds one login account of the user as plain fields. These are the provider type and the id at
 * that provider, the name, e-mail and birth details, the creation date, the image path and the
 * password. It is Serializable, so every field, the password and both Dates included, is written
 * out whenever the object is serialized. No method here reads one field to set another.
 */
package gr.cyvarix.models.user;

import com.brivelix.models.user.enums.ProviderType;

import java.io.Serializable;
import java.util.Date;

/**
 * One provider account of the user (the brand's own, or a social login). imagePath names the
 * profile picture file of the brand account.
 */
public class UserAccount implements Serializable {
    /**
     * Separate from userAccountId; nothing in this class derives one from the other, so each must
     * be set on its own.
     */
    private String uuid;
    private String userAccountId;
    /**
     * An enum value, so only the ProviderType constants or null can be stored.
     */
    private ProviderType providerType;
    private String providerUserId;
    private String email;
    private String firstName;
    private String lastName;
    private String screenName;
    /**
     * Both Dates are stored and returned by reference, so changing a returned Date changes this
     * account.
     */
    private Date birthDate;
    private Date createDate;
    /**
     * Only a path is kept; the picture itself is not part of this object.
     */
    private String imagePath;
    /**
     * Kept for brand accounts only, so that the session can be renewed by logging in again.
     */
    private String password;
    private String providerId;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public String getProviderUserId() {
        return providerUserId;
    }

    public void setProviderUserId(String providerUserId) {
        this.providerUserId = providerUserId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
