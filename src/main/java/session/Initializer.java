/*
 * Describes a component set up with a context and a completion callback.
 */
package session;

import android.content.Context;

import callback.InitCallback;

public interface Initializer {

    void init(Context context, InitCallback callback);
}
