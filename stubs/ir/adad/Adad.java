package ir.adad;

/**
 * Stand-in for the Adad ad SDK, which no registry serves: it shows no ads and only takes the call
 * that switches them on or off.
 */
public class Adad {

	public static void setDisabled(boolean disabled) {
	}
}
