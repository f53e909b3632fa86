/*
 * Returns the sender's DeluxeTags display tag, or empty text when Main found DeluxeTags missing.
 */
package com.renravik.perworldchat;

import me.clip.deluxetags.DeluxeTag;

import org.bukkit.entity.Player;

public class TagHandler
{
    public static String getTag(Player p)
    {
        if(!Main.deluxetaginstalled)
        {
            return "";
        }
        return DeluxeTag.getPlayerDisplayTag(p);
    }
}
