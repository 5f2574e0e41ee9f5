package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.enums.ProviderType;

/**
 * The login fields plus the repeated password, sent as "confirmPassword". The server compares the
 * two; nothing is checked here.
 */
public class SignUpRequest extends LoginRequest {

	@Expose
	@SerializedName("confirmPassword")
	private String confirmPassword;

	public SignUpRequest(ProviderType providerType, String providerUserID, String email, String password,
						 String confirmPassword) {
		super(providerType, providerUserID, email, password);
		this.confirmPassword = confirmPassword;
	}
}
