package com.jalnetor.ShooterGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

// key/value store kept as a json file, optionally encoded
	public class JsonStore
	{
		/**
		 * Field initializers run before the constructor, while file is still null, so this yields
		 * an empty SaveData that the constructor then replaces.
		 */
		private SaveData saveData = readData();
		/* the internal data-structure stored as json when save() method is called */

		private FileHandle file;
		/* LibGDX file handler */

		private boolean encrypted;
		/* flag indicating whether stored data should be encrypted */
		
		String fileName = "";
		/**
		 * @param encrypted specifies if store data should be encrypted before stored, or decrypted 
		 * after being read.
		 * @param name the name of the file bin/<name>.json that holds this data set
		 */
		public JsonStore(boolean encrypted, String name)
		{
			this.encrypted = encrypted;
			fileName = name;
			file = Gdx.files.local("bin/" + name + ".json");
			saveData = readData();			
		}
		
		public Boolean reload()
		{
			// Rereads from disk and replaces the in-memory data. putValue always saves, so no
			// pending changes are lost.
			file = Gdx.files.local("bin/" + fileName + ".json");
			saveData = readData();

			if (saveData.a.size > 0)
				return true;
			else
				return false;
		}
		
		/**
		 * helper method to read from the file handler and parse the json string into a save
		 * data object. If store is encrypted, it will be decrypted on the fly.
		 * 
		 * @return the save data read from the store
		 */
		private SaveData readData()
		{
			SaveData returnValue = new SaveData();
			
			// A missing file gives empty data instead of an error.
			if (file != null && file.exists())
			{
				Json json = new Json();
				
				// The flag must match how the file was written, or the parser gets the wrong text.
				if (encrypted)
				{
					String base64encoded = file.readString();
					String plainText = com.badlogic.gdx.utils.Base64Coder.decodeString(base64encoded);
					returnValue = json.fromJson(SaveData.class, plainText);
				}
				else
					returnValue = json.fromJson(SaveData.class, file.readString());
			}

			return returnValue;
		}
		
		/** 
		 * commit the internal data structure to the file store
		 */
		public void save()
		{
			Json json = new Json();
			// Strict JSON output, with all names and strings quoted.
			json.setOutputType(JsonWriter.OutputType.json);
			
			if (encrypted)
			{
				String text = json.prettyPrint(saveData);
				String encodedText = com.badlogic.gdx.utils.Base64Coder.encodeString(text);
				file.writeString(encodedText, false);
			}
			else
				file.writeString(json.prettyPrint(saveData), false);
		}
		
		/**
		 * accesses the in-memory data structure and returns specified property. If property doesn't exist
		 * in the data structure, the returned result is null.
		 * 
		 * @param propertyName the name of the property to search for
		 * @param targetType not used
		 * @return the stored value, or null if property does not exist.
		 */
		public Object getValue(String propertyName, Class targetType)
		{
			if (saveData.a.containsKey(propertyName))
				return saveData.a.get(propertyName);
			else
				return null;
		}
		
		/**
		 * commits the specified object to store, data representation is json format
		 * 
		 * @param propertyName the name of the new property to be added to the structure
		 * @param value an object to be added at the specified property level
		 */
		public void putValue(String propertyName, Object value)
		{
			// Each put rewrites the whole file at once, so many puts mean many writes.
			saveData.a.put(propertyName, value);
			save();
		}
	}
