package holders;

/** A holder of callbacks that the messaging component is given and keeps (type only). */
public final class CampaignCallbackHolder {
}
