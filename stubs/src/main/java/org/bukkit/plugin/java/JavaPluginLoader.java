// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPluginLoader: reads a plug-in jar's
// plugin.yml and creates its main class in a class loader of its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {
	/** Looks in the plug-in's own jar first, so every server gets the plug-in's classes afresh. */
	private static final class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url, ClassLoader parent) {
			super(new URL[] {url}, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}

	private JavaPluginLoader() {
	}

	/** Loads the plug-in in a jar (or a folder of classes); the data folder is pluginsDir/NAME. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File jar, File pluginsDir, Server server) throws IOException, ReflectiveOperationException {
		PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL(), JavaPlugin.class.getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IOException(jar + " has no plugin.yml");
		}
		Map<String, Object> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(pluginsDir, name), (Map<String, Map<String, Object>>) yml.get("commands"));
		return plugin;
	}
}
