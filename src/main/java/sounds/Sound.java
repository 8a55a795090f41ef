package sounds;

/** A sound the keyboard plays on key presses, at its own volume (negative: the system's keypress volume). */
public abstract class Sound {
    /**
     * -1 until setVolume is called.
     */
    public float volume = -1.0F;

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
