/*
 * Plain holder of an option's id and title, both defaulting to empty.
 */
package org.app.mbooster.model;

public class OptionalModel 
{ 
	public String id=""; 
	public String title=""; 
}
