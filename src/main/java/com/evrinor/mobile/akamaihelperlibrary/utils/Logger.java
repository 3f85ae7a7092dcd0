/*
 * Logging facade whose methods have empty bodies, so every message is discarded.
 */
package com.evrinor.mobile.akamaihelperlibrary.utils;

@SuppressWarnings("unused")
public class Logger
{

	public static void d(String tag, String msg)
	{
	}

	public static void w(String tag, String msg)
	{
	}
}
