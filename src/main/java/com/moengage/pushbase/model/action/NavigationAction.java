package com.moengage.pushbase.model.action;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push's navigation: its type (b: "deepLink", "richLanding" or "screenName"), its url or screen
 * (c) and the key-value pairs that go with it (d). It travels in a push's extras as "moe_navAction".
 */
public final class NavigationAction implements Parcelable {
    public final String a;
    public final String b;
    public final String c;
    public final Bundle d;

    /** [actionType] is the action's own name ("navigate"). */
    public NavigationAction(String actionType, String navigationType, String navigationUrl, Bundle keyValuePairs) {
        this.a = actionType;
        this.b = navigationType;
        this.c = navigationUrl;
        this.d = keyValuePairs;
    }

    public String getNavigationType() {
        return b;
    }

    public String getNavigationUrl() {
        return c;
    }

    public Bundle getKeyValuePairs() {
        return d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeBundle(d);
    }

    public static final Creator<NavigationAction> CREATOR = new Creator<NavigationAction>() {
        @Override
        public NavigationAction createFromParcel(Parcel in) {
            return new NavigationAction(in.readString(), in.readString(), in.readString(), in.readBundle(NavigationAction.class.getClassLoader()));
        }

        @Override
        public NavigationAction[] newArray(int size) {
            return new NavigationAction[size];
        }
    };

    @Override
    public String toString() {
        return "NavigationAction(actionType=" + a + ", navigationType=" + b + ", navigationUrl=" + c + ", keyValuePairs=" + d + ")";
    }
}
