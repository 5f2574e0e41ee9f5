/*
 * Login providers with capitalised display labels.
 */
package com.brivelix.models.user.enums;

public enum ProviderType {
	brand("Brand"),
	facebook("Facebook"),
	google("Google"),
	twitter("Twitter");

	private final String name;

	ProviderType(String name) {
		this.name = name;
	}

	/**
	 * Gson writes name(), e.g. "google", so this label only affects string display.
	 */
	public String toString() {
		return name;
	}
}
