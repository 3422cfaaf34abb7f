package inapp.model;

/** A container of a native campaign's layout: its id and what the engine logs of it. */
public final class Container {
    public final int id;
    public final String details;

    public Container(int id, String details) {
        this.id = id;
        this.details = details;
    }

    @Override
    public String toString() {
        return "Container(id=" + id + ", details=" + details + ")";
    }
}
