// Stand-in for the Bukkit API's Command: a command as its executor is handed it.
package org.bukkit.command;

public abstract class Command {
}
