// Stand-in for the bokecc live SDK's callback type (not served); nothing calls its members.
package com.bokecc.sdk.mobile.live;

public interface BaseCallback<T> {
}
