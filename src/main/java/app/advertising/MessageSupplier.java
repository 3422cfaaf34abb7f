/*
 * Returns, from invoke(), a value chosen by the integer type fixed at construction. Codes 0, 1 and
 * 4 give fixed log strings. Codes 2 and 3 look up SQLiteDatabase internals by reflection and
 * return null when the lookup fails. Code 5 gives an enum serializer, code 6 the current time, and
 * every other code gives Unit.INSTANCE.
 */
package app.advertising;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.time.LocalDateTime;

import serialization.SerializationExceptionsKt;

import kotlin.Lazy;
import kotlin.Unit;

import sqlite.SQLiteMethods;

import zendesk.conversationkit.android.internal.faye.WsFayeMessageType;

import logging.LogMessageSupplier;

public final class MessageSupplier implements LogMessageSupplier {
    public final int type;

    public MessageSupplier(int type) {
        this.type = type;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int type = this.type;
        Method method = null;
        // The type is not validated, so codes 7, 8, 9, any higher value and any negative value all
        // return Unit.INSTANCE.
        switch (type) {
            case 0:
                return "Core_AdIdHelper getAdvertisementInfo() : Google Play Services repairing.";
            case 1:
                return "Core_AdIdHelper getAdvertisementInfo() : ";
            case 2:
                try {
                    // This finds the no-argument method even if it is private, and setAccessible
                    // lets it be called. Any throwable is swallowed, and method then stays null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                return method;
            case 3:
                try {
                    // Lazy.getValue computes the value on first access and reuses it after. A null
                    // result leaves returnType null, so method stays null and no exception is
                    // raised.
                    Method threadSession = (Method) ((Lazy) SQLiteMethods.threadSessionMethod).getValue();
                    Class<?> returnType = threadSession != null ? threadSession.getReturnType() : null;
                    if (returnType != null) {
                        // The four-argument beginTransaction is looked up on the session type.
                        // Unlike case 2, it is not made accessible here.
                        method = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 4:
                return "Core_AnalyticsParser trafficSourceToJson() : ";
            case 5:
                // The eight names pair by position with WsFayeMessageType.values(). The enum
                // therefore needs eight constants in the same order, and the annotation array has
                // one null entry for each.
                return SerializationExceptionsKt.createEnumSerializer("zendesk.conversationkit.android.internal.faye.WsFayeMessageType",
                        WsFayeMessageType.values(),
                        new String[]{"message", "activity", "conversation:added", "conversation:removed",
                        "conversation:update", "user:merge", "upload:failed", "unknown"},
                        new Annotation[][]{null, null, null, null, null, null, null, null});
            case 6:
                // Each call reads the system clock in the default time zone, so repeated invokes
                // give different values.
                return LocalDateTime.now();
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
