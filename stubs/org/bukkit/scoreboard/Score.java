// Stand-in for the Bukkit API's Score: one entry's score on an objective.
package org.bukkit.scoreboard;

public interface Score {

    void setScore(int score);
}
