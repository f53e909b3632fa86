// Stand-in for the game server's PluginManager, which also serves as the plug-in loader.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}
	public Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	List<Handler> handlers = new ArrayList<Handler>();
	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			// Handlers run in registration order and still get cancelled events; Bukkit sorts by
			// priority and honours ignoreCancelled.
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin == plugin);
	}
}
