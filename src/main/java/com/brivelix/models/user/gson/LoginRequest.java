/*
 * Carries login credentials as a Gson request body: the chosen provider constant, the provider's
 * user ID, the email and the password, each sent under its annotated key.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.BaseRequest;
import com.brivelix.models.user.enums.ProviderType;

import java.io.Serializable;

public class LoginRequest extends BaseRequest implements Serializable {
	@Expose
	@SerializedName("provider")
	private ProviderType providerType;
	@Expose
	@SerializedName("providerUserID")
	private String providerUserID;
	@Expose
	@SerializedName("email")
	private String email;
	@Expose
	@SerializedName("password")
	private String password;

	/**
	 * Any argument may be null; Gson leaves null fields out of the JSON by default, so unused
	 * credentials simply disappear from the request.
	 */
	public LoginRequest(ProviderType providerType, String providerUserID, String email, String password) {
		this.providerType = providerType;
		this.providerUserID = providerUserID;
		this.email = email;
		this.password = password;
	}

	public ProviderType getProviderType() {
		return providerType;
	}

	public void setProviderType(ProviderType providerType) {
		this.providerType = providerType;
	}

	public String getProviderUserID() {
		return providerUserID;
	}

	public void setProviderUserID(String providerUserID) {
		this.providerUserID = providerUserID;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
