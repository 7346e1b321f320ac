// Stand-in for the Bukkit API (stubs/): a command declared in plugin.yml.
package org.bukkit.command;

public class Command {}
