package support;

/** Common base of the view tree helpers; it holds nothing of its own. */
public abstract class AppState2 {
}
