// Stand-in for the Bukkit API's Scoreboard: its objectives by the slot that shows them.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.Map;

public class Scoreboard {

    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        return new Objective(this, displayName);
    }

    public Objective getObjective(DisplaySlot slot) {
        return slots.get(slot);
    }
}
