package views;

import support.AppState2;

/**
 * Abstract subclass of AppState2 that declares no members of its own.
 */
public abstract class ViewTreeBase extends AppState2 {
}
