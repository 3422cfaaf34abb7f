package integration;

/** An integration that an analytics client hands its events on to. */
public abstract class Integration {
}
