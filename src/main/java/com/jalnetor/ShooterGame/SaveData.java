package com.jalnetor.ShooterGame;

public class SaveData
{
	// the main data container; its field name is written to the json save files
	public com.badlogic.gdx.utils.ObjectMap a;
	
	/**
	 * Starts empty, so a store with no file reads as empty data.
	 */
	public SaveData()
	{
		a = new com.badlogic.gdx.utils.ObjectMap();
	}
}
