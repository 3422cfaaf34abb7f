package loaders

/** Makes a [DataLoader], asking [CampaignStore] for the loaders it hands on to. */
interface CampaignManager {
    fun createLoader(multiFactory: CampaignStore): DataLoader
}
