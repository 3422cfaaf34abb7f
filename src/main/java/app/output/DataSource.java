package app.output;

/** Where a recording's encoded bytes go. */
public interface DataSource {
}
