package callbacks;

/**
 * An in-app component that holds its parts by kind; its log messages name it. Kind 16 is an object
 * pool: the backing pool, the factory of new items, the store shared by every pool, and a flag.
 */
public final class CampaignCallbackHolder {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public CampaignCallbackHolder(int kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }
}
