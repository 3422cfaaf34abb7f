package app.user2;

/** Log messages of the user API, picked by kind. */
public final class LogMessageSupplier implements functions.LogMessageSupplier {
    public final int kind;

    public LogMessageSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "Core_UserApi trackIsoDateAttribute() : ";
    }
}
