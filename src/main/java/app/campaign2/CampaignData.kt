package app.campaign2

import org.json.JSONObject
import java.util.HashMap

/**
 * Campaign data made of an id, a JSON payload and attributes.
 *
 * @property id Identifier; together with [attributes] it decides equality.
 * @property payload JSON payload, also used as the string form.
 */
public class CampaignData(
  public val id: String,
  public val payload: JSONObject,
  public val attributes: HashMap<*, *>,
) {
  /**
   * Equality uses id and attributes only; instances with different payloads still compare equal.
   */
  override fun equals(obj: Any?): Boolean {
    if (this === obj) {
      return true
    }
    if (obj == null || CampaignData::class.java != obj.javaClass) {
      return false
    }
    val other = obj as CampaignData
    return id == other.id && attributes == other.attributes
  }

  override fun hashCode(): Int {
    return 31 * id.hashCode() + attributes.hashCode()
  }

  /**
   * The string form is the payload JSON, not the id.
   */
  override fun toString(): String {
    return payload.toString()
  }
}
