/*
 * Holds shape appearances keyed by view state, plus optional per-corner CornerSize lists, taken
 * from a ShapeStateListBuilder. inflate opens an xml resource whose root is a selector, and
 * inflateItems turns each item into a ShapeAppearanceModel with a state set that the builder
 * collects. An empty or unreadable result gives null. resolveShapeAppearance and isStateful then
 * read the stored values.
 */
package app.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

import ui.attributes.AttributeIds;

public final class ShapeStateList {
    public final DrawableStateList bottomLeftStates;
    public final DrawableStateList bottomRightStates;
    public final ShapeAppearanceModel defaultShape;
    public final ShapeAppearanceModel[] shapes;
    public final int size;
    public final int[][] stateSpecs;
    public final DrawableStateList topLeftStates;
    public final DrawableStateList topRightStates;

    /**
     * Assigns the builder's field values, so the arrays are the builder's own, not copies.
     */
    public ShapeStateList(ShapeStateListBuilder builder) {
        this.size = builder.size;
        this.defaultShape = builder.defaultShape;
        this.stateSpecs = builder.stateSpecs;
        this.shapes = builder.shapes;
        this.topLeftStates = builder.topLeftStates;
        this.topRightStates = builder.topRightStates;
        this.bottomRightStates = builder.bottomRightStates;
        this.bottomLeftStates = builder.bottomLeftStates;
    }

    /**
     * Walks children one level below the parser's current element, stopping at END_DOCUMENT (1) or
     * at the END_TAG (3) that closes the parent. Each item START_TAG (2) yields a
     * ShapeAppearanceModel built from the resource ids at attribute indices 0 and 1, with a zero
     * absolute corner size as fallback.
     */
    public static void inflateItems(ShapeStateListBuilder to, Context context, XmlResourceParser parser, AttributeSet set, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArray;
        int depth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            if (next == 1) {
                return;
            }
            int depth2 = parser.getDepth();
            if (depth2 < depth && next == 3) {
                return;
            }
            if (next == 2 && depth2 <= depth && parser.getName().equals("item")) {
                typedArray = theme == null ? context.getResources().obtainAttributes(set, AttributeIds.SHAPE_ITEM_ATTRS) : theme.obtainStyledAttributes(set, AttributeIds.SHAPE_ITEM_ATTRS, 0, 0);
                ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(context, typedArray.getResourceId(0, 0), typedArray.getResourceId(1, 0), new AbsoluteCornerSize(0.0f)).build();
                typedArray.recycle();
                int attributeCount = set.getAttributeCount();
                int[] stateSet = new int[attributeCount];
                int i1 = 0;
                for(int i2 = 0; i2 < attributeCount; ++i2) {
                    int attr = set.getAttributeNameResource(i2);
                    // Ids 2130969802 and 2130969813 are left out. Every other attribute adds its
                    // id, negated when false, so an item with one excluded id plus a=true gives
                    // the state set {a}.
                    if(attr != 2130969802 && attr != 2130969813) {
                        boolean hasState = set.getAttributeBooleanValue(i2, false);
                        if(!hasState) {
                            attr = -attr;
                        }
                        stateSet[i1++] = attr;
                    }
                }
                to.addState(StateSet.trimStateSet(stateSet, i1), shapeAppearanceModel);
            }
        }
    }

    /**
     * Returns null when the attribute has no resource id, the resource type is not xml, parsing
     * fails, or no item was added. A root other than selector adds no items, so it also ends in
     * null.
     */
    public static ShapeStateList inflate(Context context, TypedArray attributes, int shapeAppearanceResourceAttr) {
        int resourceId = attributes.getResourceId(shapeAppearanceResourceAttr, 0);
        if(resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        ShapeStateListBuilder result = new ShapeStateListBuilder();
        // initialize must precede addState, since it creates the arrays that addState indexes.
        result.initialize();
        try(XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            AttributeSet set = Xml.asAttributeSet(xml);
            int next;
            // Skips ahead to the first START_TAG (2); reaching END_DOCUMENT (1) first means there
            // is no root element.
            do {
                next = xml.next();
            } while(next != 2 && next != 1);
            if(next != 2) {
                throw new XmlPullParserException("No start tag found");
            }
            if(xml.getName().equals("selector")) {
                inflateItems(result, context, xml, set, context.getTheme());
            }
        }
        catch(XmlPullParserException | IOException | Resources.NotFoundException e) {
            // Replaces the builder's arrays and default shape before returning null.
            result.initialize();
            return null;
        }
        return result.size != 0 ? new ShapeStateList(result) : null;
    }

    public final ShapeAppearanceModel resolveShapeAppearance() {
        ShapeAppearanceModel baseShape = this.defaultShape;
        DrawableStateList bottomLeftStates = this.bottomLeftStates;
        DrawableStateList bottomRightStates = this.bottomRightStates;
        DrawableStateList topRightStates = this.topRightStates;
        DrawableStateList topLeftStates = this.topLeftStates;
        // With no per-corner lists, the default shape is returned as is, without building a copy.
        if(topLeftStates == null && topRightStates == null && bottomRightStates == null && bottomLeftStates == null) {
            return baseShape;
        }
        ShapeAppearanceBuilder builder = baseShape.toBuilder();
        // Each present corner list overrides its corner with its defaultDrawable, not a
        // state-specific match.
        if(topLeftStates != null) {
            builder.topLeftCornerSize = topLeftStates.defaultDrawable;
        }
        if(topRightStates != null) {
            builder.topRightCornerSize = topRightStates.defaultDrawable;
        }
        if(bottomRightStates != null) {
            builder.bottomRightCornerSize = bottomRightStates.defaultDrawable;
        }
        if(bottomLeftStates != null) {
            builder.bottomLeftCornerSize = bottomLeftStates.defaultDrawable;
        }
        return builder.build();
    }

    public final boolean isStateful() {
        // True when any list has more than one entry; a single entry, wildcard or not, counts as
        // not stateful.
        if(this.size > 1 || (this.topLeftStates != null && this.topLeftStates.size > 1) || (this.topRightStates != null && this.topRightStates.size > 1) || (this.bottomRightStates != null && this.bottomRightStates.size > 1) || (this.bottomLeftStates != null && this.bottomLeftStates.size > 1)) {
            return true;
        }
        return false;
    }
}
