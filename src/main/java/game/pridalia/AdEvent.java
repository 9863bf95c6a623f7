package game.pridalia;

/** An ad event handed to the reward side. */
public class AdEvent {
}
