/*
 * Ordered list of state specs paired with CornerSize values, filled from a selector's item
 * elements or from a single wildcard default, then queried with a current state set. addState
 * appends to two parallel arrays, inflate feeds parsed items to addState in document order, and
 * resolve returns the value of the first matching spec. Order of addition therefore sets priority.
 */
package app.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import ui.attributes.AttributeIds;

public final class DrawableStateList {
    public CornerSize defaultDrawable;
    public CornerSize[] drawables;
    public int size;
    public int[][] stateSpecs;

    public DrawableStateList() {
        this.stateSpecs = new int[10][];
        this.drawables = new CornerSize[10];
    }

    public static DrawableStateList withDefault(CornerSize defaultDrawable) {
        DrawableStateList constantState = new DrawableStateList();
        constantState.addState(StateSet.WILD_CARD, defaultDrawable);
        return constantState;
    }

    public final void addState(int[] state, CornerSize drawable) {
        int count = this.size;
        // The first entry always becomes the default, and any later entry with an empty spec
        // replaces it; a non-empty spec after the first leaves the default alone.
        if (count == 0 || state.length == 0) {
            this.defaultDrawable = drawable;
        }
        if (count >= this.stateSpecs.length) {
            // Grows ten slots at a time: the eleventh add, with count 10, reallocates both arrays
            // to length 20 and copies the first ten entries, keeping the two arrays the same
            // length.
            int newCapacity = count + 10;
            int[][] grownSpecs = new int[newCapacity][];
            System.arraycopy(this.stateSpecs, 0, grownSpecs, 0, count);
            this.stateSpecs = grownSpecs;
            CornerSize[] grownDrawables = new CornerSize[newCapacity];
            System.arraycopy(this.drawables, 0, grownDrawables, 0, count);
            this.drawables = grownDrawables;
        }
        int[][] specs = this.stateSpecs;
        int index = this.size;
        specs[index] = state;
        this.drawables[index] = drawable;
        this.size = index + 1;
    }

    /**
     * Scans in insertion order, so earlier entries win. With no match and no wildcard-matching
     * entry it returns defaultDrawable, which is null if nothing was ever added.
     */
    public final CornerSize resolve(int[] stateSet) {
        int match;
        int[][] specs = this.stateSpecs;
        int index = 0;
        while (true) {
            if (index >= this.size) {
                index = -1;
                break;
            }
            if (StateSet.stateSetMatches(specs[index], stateSet)) {
                break;
            }
            index++;
        }
        if (index < 0) {
            // No exact match: fall back to the first entry matching the wildcard state
            int[] wildCard = StateSet.WILD_CARD;
            int[][] wildSpecs = this.stateSpecs;
            int wildIndex = 0;
            while (true) {
                if (wildIndex >= this.size) {
                    wildIndex = -1;
                    break;
                }
                if (StateSet.stateSetMatches(wildSpecs[wildIndex], wildCard)) {
                    break;
                }
                wildIndex++;
            }
            match = wildIndex;
        } else {
            match = index;
        }
        if (match < 0) {
            return this.defaultDrawable;
        }
        return this.drawables[match];
    }

    public final void inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = xmlResourceParser;
        // Items are read one level below the parser's current element. The loop ends at
        // END_DOCUMENT (1) or at an END_TAG (3) above that level, which closes the enclosing
        // element.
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
                // Only START_TAG (2) events named item are used. Attributes resolve through the
                // theme when one is given, otherwise through the plain resources, and the
                // TypedArray is recycled once the corner size is read.
                TypedArray typedArray = theme == null ? context.getResources().obtainAttributes(attributeSet, AttributeIds.CORNER_SIZE_ITEM_ATTRS) : theme.obtainStyledAttributes(attributeSet, AttributeIds.CORNER_SIZE_ITEM_ATTRS, 0, 0);
                CornerSize cornerSize = ShapeAppearanceModel.getCornerSize(typedArray, 5, new AbsoluteCornerSize(0.0f));
                typedArray.recycle();
                // Every attribute except id 2130969004 becomes a state entry. With a=true, b=false
                // and the excluded id, the length-3 array holds {a, -b}, and trimStateSet cuts it
                // to length 2.
                int attributeCount = attributeSet.getAttributeCount();
                int[] stateSet = new int[attributeCount];
                int stateIdx = 0;
                for (int attrIdx = 0; attrIdx < attributeCount; ++attrIdx) {
                    int attr = attributeSet.getAttributeNameResource(attrIdx);
                    if (attr != 2130969004) {
                        // A state set to false is stored negated
                        int stateValue = attributeSet.getAttributeBooleanValue(attrIdx, false) ? attr : -attr;
                        int nextIdx = stateIdx + 1;
                        stateSet[stateIdx] = stateValue;
                        stateIdx = nextIdx;
                    }
                }
                this.addState(StateSet.trimStateSet(stateSet, stateIdx), cornerSize);
            }
        }
    }
}
