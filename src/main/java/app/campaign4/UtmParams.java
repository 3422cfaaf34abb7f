/*
 * Holds six fixed key lists for campaign query parameters, each pairing a utm_ name with its bare
 * form: source, campaign, medium, id, content and term.
 */
package app.campaign4;

import com.bumptech.glide.c_2;

import java.util.List;

public abstract class UtmParams {

    public static final List sourceKeys = c_2.I(new String[]{"utm_source", "source"});
    public static final List campaignKeys = c_2.I(new String[]{"utm_campaign", "campaign"});
    public static final List mediumKeys = c_2.I(new String[]{"utm_medium", "medium"});
    public static final List idKeys = c_2.I(new String[]{"utm_id", "id"});
    public static final List contentKeys = c_2.I(new String[]{"utm_content", "content"});
    public static final List termKeys = c_2.I(new String[]{"utm_term", "term"});
}
