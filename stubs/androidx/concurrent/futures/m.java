// Stands in for an obfuscated name of androidx.concurrent (served): the future that a resolver
// completes.
package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;

public class m extends CompletableFuture<Object> {
}
