/*
 * Mutable collector of state specs and ShapeAppearanceModel values whose fields ShapeStateList
 * takes over. The arrays exist only after initialize(), so the no-argument constructor leaves them
 * null and addState would then throw. The one-argument constructor initialises the arrays and adds
 * a wildcard entry that becomes the default.
 */
package app.shape;

import android.util.StateSet;

public final class ShapeStateListBuilder {
    public DrawableStateList bottomLeftStates;
    public DrawableStateList bottomRightStates;
    public ShapeAppearanceModel defaultShape;
    public ShapeAppearanceModel[] shapes;
    public int size;
    public int[][] stateSpecs;
    public DrawableStateList topLeftStates;
    public DrawableStateList topRightStates;

    public ShapeStateListBuilder() {
    }

    public final void addState(int[] state, ShapeAppearanceModel shapeAppearance) {
        int count = this.size;
        // The first entry, or a later one with an empty spec, becomes defaultShape; otherwise it
        // stays the empty model set by initialize().
        if (count == 0 || state.length == 0) {
            this.defaultShape = shapeAppearance;
        }
        if (count >= this.stateSpecs.length) {
            // Grows ten slots at a time, keeping stateSpecs and shapes the same length.
            int newCapacity = count + 10;
            int[][] grownSpecs = new int[newCapacity][];
            System.arraycopy(this.stateSpecs, 0, grownSpecs, 0, count);
            this.stateSpecs = grownSpecs;
            ShapeAppearanceModel[] shapeAppearanceArr = new ShapeAppearanceModel[newCapacity];
            System.arraycopy(this.shapes, 0, shapeAppearanceArr, 0, count);
            this.shapes = shapeAppearanceArr;
        }
        int[][] specs = this.stateSpecs;
        int index = this.size;
        specs[index] = state;
        this.shapes[index] = shapeAppearance;
        this.size = index + 1;
    }

    public final void initialize() {
        this.defaultShape = new ShapeAppearanceModel();
        this.stateSpecs = new int[10][];
        this.shapes = new ShapeAppearanceModel[10];
    }

    public ShapeStateListBuilder(ShapeAppearanceModel shapeAppearance) {
        initialize();
        addState(StateSet.WILD_CARD, shapeAppearance);
    }
}
