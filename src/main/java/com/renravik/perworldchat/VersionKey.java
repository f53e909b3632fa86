/*
 * Creates the random key stored as version-key on first run: ten characters drawn from a 64-symbol
 * alphabet with java.util.Random. check returns true for any key.
 */
package com.renravik.perworldchat;

import java.util.Random;

import org.json.simple.parser.JSONParser;

public class VersionKey {
    public static String generate(){
        Random r = new Random();
        String charecters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-";
        String key = "";
        for(int i = 0;i < 10;i++){ //10 is the key length.
            int ran = r.nextInt(charecters.length());
            key += charecters.charAt(ran);
        }
        return key;
    }
    static JSONParser parser = new JSONParser();
    public static boolean check(String key){
        return true;
    }
}
