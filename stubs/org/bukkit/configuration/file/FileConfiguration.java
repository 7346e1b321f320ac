// Stand-in for the Bukkit API (stubs/): a plug-in's config.yml, handed to commons-configuration2.
package org.bukkit.configuration.file;

import org.apache.commons.configuration2.YAMLConfiguration;

/** Values on dotted paths, kept as nested YAML. */
public class FileConfiguration extends YAMLConfiguration {
	public boolean contains(String path) { return containsKey(path); }

	/** The number at the path, or 0 when there is none. */
	@Override
	public double getDouble(String path) { return getDouble(path, 0D); }

	public void set(String path, Object value) { setProperty(path, value); }
}
