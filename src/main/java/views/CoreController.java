package views;

/** A node that hands out its child at an index. */
public interface CoreController {
    CoreController getChild(int index);
}
