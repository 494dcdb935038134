// Stand-in for a Bukkit location, without coordinates.
package org.bukkit;

public class Location {
}
