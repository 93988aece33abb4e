package app.ui;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** The client's copy of a player's money (roubles) and stats, as the server last sent them. */
public class PlayerData {

    private static final Map<String, PlayerData> PLAYERS = new HashMap<>();

    private int balance;
    private final Map<Stat, Double> values = new EnumMap<>(Stat.class);

    public static PlayerData get(Owner player) {
        return PLAYERS.computeIfAbsent(player.getName(), name -> new PlayerData());
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public double getValue(Stat stat) {
        return values.getOrDefault(stat, 0.0);
    }

    public void setValue(Stat stat, double value) {
        values.put(stat, value);
    }
}
