/*
 * Plain holder of a banner's id, title, images and URL strings.
 */
package org.app.mbooster.model;

public class BannerModel 
{ 
	public String id=""; 
	public String title=""; 
	public String images=""; 
	public String URL=""; 
}
