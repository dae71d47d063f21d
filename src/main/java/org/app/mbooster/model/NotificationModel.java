/*
 * Keeps one notification in static fields, so every instance, including its title accessors,
 * shares them.
 */
package org.app.mbooster.model;

public class NotificationModel 
{ 
	public static String title=""; 
	public static String date=""; 
	public static String desc=""; 
	public static String id=""; 
	public  void setTitle(String str)
	{
		title=str;
	}
	public String getTitle()
	{
		return title;
	}
}
