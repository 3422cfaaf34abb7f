// Stands in for the order of an index field in Firestore's admin protos (com.google.firestore.admin.v1,
// carried by the Firestore SDK, which no registry serves), under the binary name that the app's
// code imports.
package com.google.firestore.admin.v1;

import com.google.protobuf.Internal;

public enum Index$IndexField$Order implements Internal.EnumLite {
    ORDER_UNSPECIFIED(0),
    ASCENDING(1),
    DESCENDING(2);

    private final int number;

    Index$IndexField$Order(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
