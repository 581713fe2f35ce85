// Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager: plug-ins by name, and the
// listeners' @EventHandler methods called from LOWEST to MONITOR.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private static final class Handler {
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority();
			method.setAccessible(true);
		}
	}

	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final PrintStream log;

	public PluginManager(PrintStream log) {
		this.log = log;
	}

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	/** Null when no plug-in has that name. */
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin argument is ignored, so handlers stay registered whatever the plug-in's state,
	 * while Bukkit ties them to their plug-in.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, while Bukkit also finds a listener class's own
		// non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** A handler that throws is reported, and the others still run. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : new ArrayList<Handler>(handlers)) {
				if (handler.priority != priority || !handler.method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					log.println("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.listener.getClass().getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
