/*
 * Warns each joining player who holds gappleoptions.update that a newer release exists. It reads
 * the static GappleOptions.update flag and sends the text built by updateWarning, so the flag must
 * be set before anyone joins for the warning to appear.
 */
package me.eldetro.go.utils.updatechecker;

import me.eldetro.GappleOptions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class GappleOptionsJoinNotifier implements Listener {

    private GappleOptions main;

    public GappleOptionsJoinNotifier(GappleOptions main) { this.main = main; }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // update is null when notifications are off.
        if (Boolean.TRUE.equals(GappleOptions.update) && p.hasPermission("gappleoptions.update")) {
            p.sendMessage(main.updateWarning());
        }
    }

}
