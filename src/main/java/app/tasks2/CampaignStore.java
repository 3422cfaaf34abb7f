package app.tasks2;

/**
 * The push helper's shared state; its log messages name it, and ObjectPools hands the one instance
 * to every pool it builds.
 */
public final class CampaignStore {
}
