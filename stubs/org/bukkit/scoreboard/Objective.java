// Stand-in for the Bukkit API's Objective: a titled list of entries and their scores.
package org.bukkit.scoreboard;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class Objective {

    private final Scoreboard board;
    private final String displayName;
    final Map<String, Integer> scores = new TreeMap<>();

    Objective(Scoreboard board, String displayName) {
        this.board = board;
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        board.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        return score -> scores.put(entry, score);
    }

    /** The title, then a line an entry, highest score first. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(displayName + "\n");
        scores.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                .forEach(entry -> text.append(entry.getKey()).append(' ').append(entry.getValue()).append('\n'));
        return text.toString();
    }
}
