/*
 * Base service address and path segments that AkamaiHelper concatenates into request URLs;
 * toString returns the stored text.
 */
package com.evrinor.mobile.akamaihelperlibrary.manager;

public enum AkamaiConstants
{
	AKAMAI_BASE_URL("https://idp.securetve.com/rest/1.0/"),
	INIT("/init/"),
	IDENTITY("/identity/"),
	RESOURCE_ACCESS("/identity/resourceAccess/");
	
	private final String name;

	private AkamaiConstants(String url)
	{
		this.name = url;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
