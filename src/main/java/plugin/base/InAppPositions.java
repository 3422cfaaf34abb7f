/*
 * Holds one shared object built from five name/position pairs, linking strings such as
 * "bottomLeft" to InAppPosition values.
 */
package plugin.base;

import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.Pair;
import kotlin.collections.x_2;

public abstract class InAppPositions {
    public static final Object positionsByName = x_2.R(new Pair[]{new Pair("top", InAppPosition.TOP), new Pair("bottom", InAppPosition.BOTTOM), new Pair("bottomLeft", InAppPosition.BOTTOM_LEFT), new Pair("bottomRight", InAppPosition.BOTTOM_RIGHT), new Pair("any", InAppPosition.ANY)});
}
