/*
 * Builds a category menu tree from JSON: setChildList reads id and name from each array object and
 * recurses into its child array, with getJsonData and getJsonArray turning lookup failures into
 * empty or null.
 */
package org.app.mbooster.model;

import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatMenuModel 
{ 
	public String id=""; 
	public String title=""; 
	public String banner=""; 
	
	public ArrayList<CatMenuModel> child=null;
	public LinearLayout childMenu=null;
	public boolean childShow=false;

	public void setChildList(JSONArray array)
	{
		if(array!=null)
		{
			// A failure partway through the loop keeps the children already added.
			try 
			{
				child=new ArrayList<CatMenuModel>();
				for (int i = 0; i <array.length(); i++) 
				{
					CatMenuModel pf=new CatMenuModel();
					JSONObject obj=array.getJSONObject(i);
					pf.id=getJsonData(obj,"id");
					pf.title=getJsonData(obj,"name");
					pf.setChildList(getJsonArray(obj,"child"));
					child.add(pf);
				}
			} 
			catch (Throwable e) 
			{
			}	
		}
		else
		{
			child=null;
		}
	}
	public String getJsonData(JSONObject obj,String key)
	{
		String temp = "";
		try 
		{
			temp=""+obj.getString(key);
		} 
		catch (Throwable e) 
		{
		}
		return temp;
	}
	public JSONArray getJsonArray(JSONObject obj,String key)
	{
		// A null result here ends the recursion, leaving that child's list null.
		JSONArray temp = null;
		try 
		{
			temp=obj.getJSONArray(key);
		} 
		catch (Throwable e) 
		{
		}
		return temp;
	}
}
