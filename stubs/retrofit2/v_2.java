// Stands in for an obfuscated name inside retrofit (served): a call, enqueued with v(callback)
// (type only: the app makes no call through it).
package retrofit2;

public interface v_2 {
    void v(Object callback);
}
