// Stand-in for the game host: the sound system; it keeps the sounds played instead of playing audio.
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {

    public final List<ButtonSound> played = new ArrayList<>();

    public void playSound(ButtonSound sound) {
        played.add(sound);
    }
}
