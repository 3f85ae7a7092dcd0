/*
 * Result callbacks for a JSON request: the parsed response on success, error text on failure.
 */
package com.evrinor.mobile.akamaihelperlibrary.tasks;

import org.json.JSONObject;

public interface JsonTaskListener
{
	public void onSuccess(JSONObject response);
	public void onFailure(String error);
}
