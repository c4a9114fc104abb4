/*
 * Wraps java.util.Properties for one file path. The instance methods load and save that file and
 * return typed values, and they store the given default whenever a key is missing, so a later save
 * writes it out. The static helpers take any File and reopen and parse it on every call.
 */
package com.evsanor.chattimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class FileHelper extends Properties {

	static final long serialVersionUID = 0L;
	private String fileName;
	public FileHelper(String file)
	{
		fileName = file;
	}
	public void load(){
		File file = new File(fileName);
		if(file.exists()){
			try (FileInputStream in = new FileInputStream(fileName)) {
				// A missing file or a read error leaves the current properties unchanged.
				this.load(in);
			} catch (IOException e) {
			}
		}
	}
	public void save(String comment){
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			store(out, comment);
		} catch (IOException e) {
		}
	}
	public int getInteger(String key, int val)
	{
		if(containsKey(key)){
			// Stored text that is not an integer makes parseInt throw NumberFormatException, and
			// the default is not used.
			return Integer.parseInt(getProperty(key));
		} else {
			put(key, String.valueOf(val));
			return val;
		}
	}
	public boolean getBoolean(String key, boolean val)
	{
		if(containsKey(key)){
			// Any value other than "true", ignoring case, reads as false.
			return Boolean.parseBoolean(getProperty(key));
		} else {
			put(key, String.valueOf(val));
			return val;
		}
	}
	public String getString(String key, String val)
	{
		if(containsKey(key)){
			return getProperty(key);
		} else {
			put(key, val);
			return val;
		}
	}
	
	public static boolean containskey(String key, File f) {
    	Properties prop = new Properties();
    	try {
    		FileInputStream in = new FileInputStream(f);
			prop.load(in);
			in.close();
			if(prop.containsKey(key) == false){
				return false;
			} else {
				return true;
			}
    	} catch(IOException e) {
    		return false;
    	}
    }
	
	/**
	 * Reads the whole file, sets one key and rewrites the file; if the file is missing, the
	 * IOException means nothing is written.
	 */
	public static void writeString(String key, String value, File f){
		Properties prop = new Properties();
    	try 
    	{
    		FileInputStream in = new FileInputStream(f);
    		prop.load(in);
    		in.close();
    		prop.setProperty(key, value);
    		FileOutputStream out = new FileOutputStream(f);
    		prop.store(out, null);
    		out.close();
    		
    	} 
    	catch(IOException ex) 
    	{ 
    		//Do nothing
    	}
	}
	public static String getString(String key, File f){
		Properties prop = new Properties();
    	try 
    	{
    		FileInputStream in = new FileInputStream(f);
    		prop.load(in);
    		in.close();
    		return prop.getProperty(key);
    	} 
    	catch(IOException ex) 
    	{ 
    		// A read failure returns the literal "Error", while a missing key returns null.
    		return "Error";
    	}
	}
	
}
