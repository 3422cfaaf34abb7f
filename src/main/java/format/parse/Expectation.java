package format.parse;

/**
 * What a parser expects at a position of the input, in words (for example "a digit").
 */
public final class Expectation {
    public final String description;

    public Expectation(String description) {
        this.description = description;
    }
}
