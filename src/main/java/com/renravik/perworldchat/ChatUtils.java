/*
 * Holds the swear filter and a caps check for chat text. file writes a default filter.yml, with
 * the filter on, a warning message and one word, only when the file is missing. isSwear rereads
 * that file on every call, so edits to it apply without a restart.
 */
package com.renravik.perworldchat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ChatUtils {
	static File f = new File("plugins/PerWorldChat/filter.yml");
	static FileConfiguration fc = new YamlConfiguration();
	public static void file(){
		if(!f.exists()){
			fc.options().header("This is chat filter. You can use it to block swear words (at the moment).\n" +
					"Please go to the page below to request things to be added\n" +
					"to the filter. https://plugins.example/chat-filter/");
			fc.set("swear.enabled", true);
			fc.set("swear.message", "&4&lSwear> &r&cPlease do not swear.");
			ArrayList<String> word = new ArrayList<String>();
			word.add("fuck");
			fc.set("swear.words", word);
			try {
				fc.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Matching is a case-sensitive substring test, so a listed word inside a longer word also
	 * matches, and an empty or missing list never matches.
	 */
	public static boolean isSwear(String message){
		try {
			fc.load(f);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		List<String> swear_words =  fc.getStringList("swear.words");
		for(int i = 0;i < swear_words.size();i++){
			if(message.contains(swear_words.get(i))){
				return true;
			}
		}
		return false;
	}
	public static boolean isCaps(String message){
		double caps = 0;
		char[] list = message.toCharArray();
		if(message.length() <= 4){
			return false;
		}
		for(int i  = 0;i < list.length;i++){
			if(Character.isAlphabetic(list[i])){
				//Its a alphabetic.
				//Is it upper case.
				if(Character.isUpperCase(list[i])){
					caps++;
				}
			}
		}
		// Messages of four characters or fewer are never caps. Otherwise the result is true only
		// when every character is an upper-case letter: "HELLO" gives 5 of 5, while "HELLO WORLD"
		// gives 10 of 11 because the space isn't counted.
		if(caps >= list.length){
			return true;
		}
		return false;
	}
	
}
